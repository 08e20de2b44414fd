package com.duapps.scene;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * The scene SDK's stored state: the remote config, show gates, owner and cooler values.
 */
public class CoolerUtils {
    private static final String PREFS = "du_scene_prefs";
    /** The CPU cooler's own file (CoolerPrefs writes it). */
    private static final String COOLER_PREFS = "acc_cpu_cool_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The stored remote config, or until one comes the default that ships (res/raw). */
    public static String getSceneConfig(Context context) {
        String config = prefs(context).getString("scene_config", null);
        return config != null ? config : readDefaultConfig(context);
    }

    private static String readDefaultConfig(Context context) {
        try {
            java.io.InputStream in = context.getResources().openRawResource(R.raw.scene_default_config);
            try {
                return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } finally {
                in.close();
            }
        } catch (java.io.IOException | RuntimeException e) {
            return "{}";
        }
    }

    public static void saveSceneConfig(Context context, String config) {
        prefs(context).edit().putString("scene_config", config).apply();
    }

    /** The switch set by SceneManager2.setSceneEnabled (on until set). */
    public static Boolean isSceneEnabled(Context context) {
        return prefs(context).getBoolean("scene_switch", true);
    }

    public static void saveSceneEnabled(Context context, Boolean enabled) {
        prefs(context).edit().putBoolean("scene_switch", enabled).apply();
    }

    /** Whether any scene checker is active after the last rebuild. */
    public static void setSceneEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("scene_active", enabled).apply();
    }

    public static void saveSceneOwner(Context context, String pkg) {
        prefs(context).edit().putString("scene_owner", pkg).apply();
    }

    static String getSceneOwner(Context context) {
        return prefs(context).getString("scene_owner", null);
    }

    public static void setLastInitTime(Context context, long time) {
        prefs(context).edit().putLong("last_init_time", time).apply();
    }

    public static long getLastShowTime(Context context) {
        return prefs(context).getLong("last_show_time", 0);
    }

    public static void setLastShowTime(Context context, long time) {
        prefs(context).edit().putLong("last_show_time", time).apply();
    }

    public static int getShowCount(Context context) {
        return prefs(context).getInt("show_count", 0);
    }

    public static void setShowCount(Context context, int count) {
        prefs(context).edit().putInt("show_count", count).apply();
    }

    /** The scene whose notification is showing, or null. */
    public static SceneType getLastShowScene(Context context) {
        return SceneType.parse(prefs(context).getString("last_scene", null));
    }

    public static void setLastScene(Context context, SceneType type) {
        prefs(context).edit().putString("last_scene", type == null ? null : type.key).apply();
    }

    public static void setShowingScene(Context context, SceneType type) {
        setLastScene(context, type);
    }

    public static long getSceneTime(Context context, SceneType type) {
        return prefs(context).getLong("scene_time_" + type.key, 0);
    }

    public static long getLastShownTime(Context context, SceneType type) {
        return getSceneTime(context, type);
    }

    public static void setSceneTime(Context context, SceneType type, long time) {
        prefs(context).edit().putLong("scene_time_" + type.key, time).apply();
    }

    public static boolean getSceneFlag(Context context, String key) {
        return prefs(context).getBoolean("scene_flag_" + key, false);
    }

    public static void setSceneFlag(Context context, String key, boolean flag) {
        prefs(context).edit().putBoolean("scene_flag_" + key, flag).apply();
    }

    public static long getNextCheckTime(Context context) {
        return prefs(context).getLong("next_check_time", 0);
    }

    public static void setNextCheckTime(Context context, long time) {
        prefs(context).edit().putLong("next_check_time", time).apply();
    }

    /** Minutes after install in which no scene shows. */
    public static int getNewUserProtectTime(Context context) {
        return prefs(context).getInt("new_user_protect_time", 20);
    }

    public static void setNewUserProtectTime(Context context, int minutes) {
        prefs(context).edit().putInt("new_user_protect_time", minutes).apply();
    }

    public static long getInstallTime(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getHomePackage(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    public static boolean isOrganic(Context context) {
        return prefs(context).getBoolean("organic", false);
    }

    /** The config and show state that the owner package shares; empty if it can't be read. */
    static OwnerConfig getOwnerConfig(Context context, String pkg) {
        OwnerConfig oc = new OwnerConfig();
        Context owner = context;
        if (!context.getPackageName().equals(pkg)) {
            try {
                owner = context.createPackageContext(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return oc;
            }
        }
        SharedPreferences sp = prefs(owner);
        oc.sceneConfig = sp.getString("scene_config", "{}");
        oc.lastShowTime = sp.getLong("last_show_time", 0);
        oc.showCount = sp.getInt("show_count", 0);
        oc.lastScene = sp.getString("last_scene", null);
        return oc;
    }

    static void setOwnerConfig(Context context, String pkg, OwnerConfig oc) {
        if (!context.getPackageName().equals(pkg)) {
            return;
        }
        prefs(context).edit().putString("scene_config", oc.sceneConfig)
                .putLong("last_show_time", oc.lastShowTime)
                .putInt("show_count", oc.showCount)
                .putString("last_scene", oc.lastScene).apply();
    }

    public static int getBaseIndex(Context context) {
        return prefs(context).getInt("fallback_base_index", 0);
    }

    /** The next fallback pick starts after the clicked one. */
    public static void recordFallbackClick(Context context, int index) {
        prefs(context).edit().putInt("fallback_base_index", index).apply();
    }

    /** Which of "adunlock" and "recommd" the single result page offers next. */
    public static String getNextUnlockShow(Context context) {
        return prefs(context).getString("next_unlock_show", "adunlock");
    }

    public static void setNextUnlockShow(Context context, String show) {
        prefs(context).edit().putString("next_unlock_show", show).apply();
    }

    public static long getLastCoolTime(Context context) {
        return getSharedPreferences(context, COOLER_PREFS).getLong("_cpu_co_ls_ti", 0);
    }

    /** The temperature after the last cooling. */
    public static int getCooledCpuTemp(Context context) {
        return getSharedPreferences(context, COOLER_PREFS).getInt("_cpu_co_ls_te_drop", 0);
    }

    /** The temperature before the last cooling. */
    public static int getCooledBoardTemp(Context context) {
        return getSharedPreferences(context, COOLER_PREFS).getInt("_cpu_co_ls_te", 0);
    }
}
