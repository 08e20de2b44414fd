package com.norroro.memorybooster;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * App-wide settings and timestamps, kept in the private "global_config" preferences file.
 */
public class GlobalConfig {

    private static SharedPreferences getPrefs() {
        return MemoryBoosterApp.getInstance().getSharedPreferences("global_config", Context.MODE_PRIVATE);
    }

    /**
     * Records the install, first-launch and active times once, on the first start.
     */
    public static void initFirstRunTimes(Context context) {
        SharedPreferences prefs = getPrefs();
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("install_time")) {
            long install = now;
            try {
                install = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
            }
            editor.putLong("install_time", install > 0 ? install : now);
        }
        if (!prefs.contains("first_launch_time")) {
            editor.putLong("first_launch_time", now);
        }
        if (!prefs.contains("active_time")) {
            editor.putLong("active_time", now);
        }
        editor.apply();
    }

    public static long getInstallTime() {
        return getPrefs().getLong("install_time", 0L);
    }

    public static long getFirstLaunchTime() {
        return getPrefs().getLong("first_launch_time", 0L);
    }

    public static long getActiveTime(Context context) {
        return getPrefs().getLong("active_time", 0L);
    }

    public static boolean isPassProcess() {
        return getPrefs().getBoolean("pass_process", false);
    }

    public static void markPassProcess() {
        getPrefs().edit().putBoolean("pass_process", true).apply();
    }

    public static void setTriggerTodayShowNum(int num) {
        getPrefs().edit().putInt("trigger_today_show_num", num).apply();
    }

    public static int getMonitorElapsedNumber(String key) {
        return getPrefs().getInt("monitor_elapsed_" + key, 0);
    }

    public static void setMonitorElapsedNumber(int number, String key) {
        getPrefs().edit().putInt("monitor_elapsed_" + key, number).apply();
    }

    public static String getStag(Context context) {
        return getPrefs().getString("stag", null);
    }

    public static void setStag(Context context, String stag) {
        getPrefs().edit().putString("stag", stag).apply();
    }

    public static String getUnmarkWhiteList(String def) {
        return getPrefs().getString("unmark_white_list", def);
    }

    public static void setUnmarkWhiteList(String list) {
        getPrefs().edit().putString("unmark_white_list", list).apply();
    }

    public static long getTimestamp(String name) {
        return getPrefs().getLong("timestamp_" + name, 0L);
    }

    public static void setSwipeTimestamp(String name, long timestamp) {
        getPrefs().edit().putLong("timestamp_" + name, timestamp).apply();
    }

    public static boolean getSwitchConfig(String name, boolean organ, boolean newUser) {
        return getPrefs().getBoolean(switchKey(name, organ, newUser), false);
    }

    public static void setSwitchConfig(String name, boolean organ, boolean newUser, boolean on) {
        getPrefs().edit().putBoolean(switchKey(name, organ, newUser), on).apply();
    }

    private static String switchKey(String name, boolean organ, boolean newUser) {
        return "switch_" + name + (organ ? "_organ" : "_notorgan") + (newUser ? "_new" : "");
    }

    /**
     * An organic user installed the app without a promotion channel; that is the case unless a
     * channel has been stored.
     */
    public static boolean isOrganUser() {
        return getPrefs().getBoolean("organ_user", true);
    }
}
