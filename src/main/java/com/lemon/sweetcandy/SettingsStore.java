package com.lemon.sweetcandy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The charging lock screen's stored settings: whether it is on, and whether the user turned it on
 * by their own choice (the app then stops prompting for it).
 */
public class SettingsStore {
    private static final String PREFS = "sweet_candy_settings";
    private static final String KEY_ENABLED = "lock_screen_enabled";
    private static final String KEY_USER_ENABLED = "lock_screen_user_enabled";

    private static SettingsStore instance;

    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return prefs.getBoolean(KEY_ENABLED, false);
    }

    /** Turns the lock screen on by default (remote config), not as the user's choice. */
    public void enable() {
        prefs.edit().putBoolean(KEY_ENABLED, true).apply();
    }

    /** The user's switch. */
    public void setLockScreenEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).putBoolean(KEY_USER_ENABLED, enabled).apply();
    }

    /** True while the user has the lock screen on by their own choice. */
    public boolean isPro() {
        return prefs.getBoolean(KEY_USER_ENABLED, false) && isEnabled();
    }
}
