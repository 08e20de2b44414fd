/*
 * Stand-in for the maker's recommend-ad client (not in the first commit; it pulls from the maker's
 * ad server): a pull refreshes the recommended apps from the local inventory (RecommendManager).
 */
package com.duapps.ads;

import android.content.Context;

import com.duapps.recommend.RecommendSettings;

public class AdPullSettings {
    /** The period of the recommend pull: the scene config's "proid_hours", 6 by default. */
    public static int getPullIntervalHours(Context context) {
        return RecommendSettings.getPullPeriodHours(context);
    }
}
