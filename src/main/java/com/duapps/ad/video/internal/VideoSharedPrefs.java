/*
 * Static holder for the SharedPreferences where the SDK keeps config and timestamps.
 * DuVideoAdSDK.init binds it through setSharedPreferences, and until then every read or write
 * throws IllegalStateException from getSharedPreferences. Writes use apply, so later reads in the
 * process see a value at once while disk persistence happens asynchronously.
 */
package com.duapps.ad.video.internal;

import android.content.SharedPreferences;

public class VideoSharedPrefs {
    
    @SuppressWarnings("unused")
    private static final String TAG = VideoSharedPrefs.class.getSimpleName();
    
    private static SharedPreferences mPreferences;

    private static SharedPreferences getSharedPreferences() {
        if (mPreferences == null) {
            throw new IllegalStateException("DuVideoAd is not initialized!");
        }
        return mPreferences;
    }

    /**
     * Package-private; passing null returns the holder to the unbound state, so accessors throw
     * again.
     */
    static void setSharedPreferences(SharedPreferences prefs) {
        mPreferences = prefs;
    }

    private static void setInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }
    
    private static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    
    private static boolean getBoolean(String key, boolean dv) {
        return getSharedPreferences().getBoolean(key, dv);
    }
    
    public static void setLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(String key, long dv) {
        return getSharedPreferences().getLong(key, dv);
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }
    
    public static String getString(String key, String dv) {
        return getSharedPreferences().getString(key, dv);
    }
}
