package com.duapps.scene;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Reads for the scene gates: the scene owner, the scene showing now, memory use and the first
 * show/click flags.
 */
public class SceneCheck {
    /** The CPU idle and total jiffies of the last /proc/stat sample (CpuCheckTask). */
    static long lastCpuIdle;
    static long lastCpuTotal;

    /** The package that shows the scenes: the one set with SceneManager2.setOwnerPackage, else this app. */
    public static String readOwner(Context context) {
        String owner = CoolerUtils.getSceneOwner(context);
        return TextUtils.isEmpty(owner) ? context.getPackageName() : owner;
    }

    public static String getOwnerPackage(Context context) {
        return readOwner(context);
    }

    /** The scene whose notification is showing, or null. */
    public static SceneType getSceneType(Context context) {
        return CoolerUtils.getLastShowScene(context);
    }

    public static SceneType getPriorityScene(Context context) {
        return getSceneType(context);
    }

    public static SceneType getCurrentScene(Context context) {
        return getSceneType(context);
    }

    /** The percentage of the device's memory in use. */
    public static int getMemUsage() {
        ActivityManager am = (ActivityManager) SceneManager2.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    /** True until the scene's notification has been tapped once. */
    public static boolean check(Context context, SceneType type) {
        return !CoolerUtils.getSceneFlag(context, type.key);
    }

    public static boolean isReportable(Context context, SceneType type) {
        return check(context, type);
    }
}
