package com.daldato.lazyswipe.ad.extra;

import android.app.Application;

import com.duapps.ad.base.LogHelper;

/**
 * The swipe panel's ad placements: the sids of the pull-down big and wall cards and of the ad
 * column (the app's ad configuration, MemoryBoosterApp.AD_CONFIG, gives their channels), the
 * source tag and search sid handed to search, and the ad log switch.
 */
public class ExtraAdsManager {
    public static int PID_BIG_AD = 1201;
    public static int PID_WALL_AD = 1202;
    public static int PID_COLUMN_AD = 1203;
    public static int sourceTag = 1204;
    public static int searchSid = 1205;

    public static void init(Application application, String environment) {
        setDebugMode(!"prod".equals(environment));
    }

    public static void setDebugMode(boolean debug) {
        LogHelper.setLogEnabled(debug);
    }
}
