package com.dl.shell.reflux;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The silent download's settings: the scene switches (from the cloud config) and the shortcuts
 * made for downloaded apps.
 */
public class RefluxPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_shell_reflux", Context.MODE_PRIVATE);
    }

    public static boolean getSceneSwitch(Context context, String scene) {
        return prefs(context).getBoolean("scene_switch_" + scene, false);
    }

    public static void setSceneSwitch(Context context, String scene, boolean on) {
        prefs(context).edit().putBoolean("scene_switch_" + scene, on).apply();
    }

    public static boolean getShortcutFlag(Context context, String pkg) {
        return prefs(context).getBoolean("shortcut_" + pkg, false);
    }

    public static void setShortcutFlag(Context context, String pkg, boolean created) {
        prefs(context).edit().putBoolean("shortcut_" + pkg, created).apply();
    }

    public static int getShortcutNum(Context context) {
        return prefs(context).getInt("shortcut_num", 0);
    }

    public static void setShortcutNum(Context context, int num) {
        prefs(context).edit().putInt("shortcut_num", num).apply();
    }
}
