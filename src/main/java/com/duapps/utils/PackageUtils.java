package com.duapps.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** The package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String pkg) {
        return getPackageInfo(context, pkg) != null;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        return isInstalled(context, pkg);
    }

    /** True for an app of the system image, updated or not; false when not installed. */
    public static boolean isSystemApp(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info != null && info.applicationInfo != null
                && (info.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /** Ends the package's background processes (needs KILL_BACKGROUND_PROCESSES). */
    public static void killPackage(Context context, String pkg) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.killBackgroundProcesses(pkg);
        }
    }
}
