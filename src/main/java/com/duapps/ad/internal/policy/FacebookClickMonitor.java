package com.duapps.ad.internal.policy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the clicks on Facebook ads per placement id and sid.
 */
public class FacebookClickMonitor {
    private static final String PREFS = "_toolbox_fb_clicks";
    private static FacebookClickMonitor sInstance;
    private final SharedPreferences mPrefs;

    private FacebookClickMonitor(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FacebookClickMonitor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FacebookClickMonitor(context);
        }
        return sInstance;
    }

    public synchronized void onFacebookClick(String placementId, int sid) {
        String key = sid + "_" + placementId;
        mPrefs.edit().putInt(key, mPrefs.getInt(key, 0) + 1).apply();
    }
}
