/*
 * Stores the chosen language as a country code under "key_now_language" in the private "settings"
 * preferences. The SharedPreferences object is fetched once and cached in a static field.
 */
package com.norroro.memorybooster.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguagePrefs {

    private static SharedPreferences prefs = null;
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("settings", 
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }
    
    public static String getSavedLanguage(Context context) {
        // Before anything is saved, this returns the device's default locale country, so a first
        // read reflects the device rather than a user choice.
        return getPrefs(context).getString("key_now_language", Locale.getDefault().getCountry());
    }
    public static void saveLanguage(Context context, String country) {
        // apply() writes to disk asynchronously, but the cached object returns the new value at
        // once.
        getPrefs(context).edit().putString("key_now_language", country).apply();
    }
}
