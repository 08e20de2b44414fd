/*
 * Static helpers that the notification scenes use to read device state: the current hour, whether
 * a package is a home launcher or on a fixed protected list, an app's label, how much memory one
 * app's processes use as a percentage, overall memory use, and which package is in the foreground.
 * Apart from the constant package list, nothing is cached, so every call re-queries the system or
 * the app's process and memory helpers at the moment it runs.
 */
package com.norroro.memorybooster.scene;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.appinfo.AppConfigManager;
import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.process.RunningAppInfo;
import com.norroro.memorybooster.util.MemoryInfo;
import com.norroro.memorybooster.util.ValidationUtil;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class SceneHelper {
    /**
     * Exact package names checked by isInProtectedList; matching is case-sensitive with no prefix
     * or wildcard handling, so a name with any added suffix does not match.
     */
    private static final String[] protectedPackages = {"com.daldato.powermanager",
                                              "com.daldato.dxbs.paid",
                                              "com.daldato.dxbs",
                                              "com.daldato.optimizer.duplay",
                                              "com.duapps.dulauncher",
                                              "com.duapps.cleanmaster",
                                              "com.yeecall.app",
                                              };

	/**
	 * Returns the hour of day from 0 to 23 in the device's default time zone, e.g. 23 at 23:15 and
	 * 0 just after midnight.
	 */
	public static int getCurrentHour() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * Asks the package manager for every activity that answers a MAIN intent in the HOME category
	 * and reports whether any of them belongs to packageName. A null or empty name skips the query
	 * and returns false, and the loop stops at the first match.
	 */
	public static boolean isLauncherPackage(Context context, String packageName) {
        boolean isLauncher = false;
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_HOME);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> packageList = pm.queryIntentActivities(intent, 0);
            for (int i = 0; i < packageList.size(); i++) {
                ResolveInfo info = packageList.get(i);
                String name = info.activityInfo.packageName;
                if (packageName.equals(name)) {
                    isLauncher = true;
                    break;
                }
            }
        }
        return isLauncher;
    }

	/**
	 * Resolves the same intent that buildAppDetailsIntent builds and returns true only if one of
	 * the resolved activities lives in packageName itself, not merely if some activity can handle
	 * it. A null or empty name returns false without a query.
	 */
	public static boolean hasAppDetailsActivity(Context context, String packageName) {
	    if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = buildAppDetailsIntent(packageName);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        // A null result is treated like an empty list and gives false.
        if (list != null) {
            for (ResolveInfo info : list) {
                if (packageName.equals(info.activityInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds an intent that opens the system page for one app. From API 9 the details-settings
     * action with a package URI is used; below that the settings activity is addressed by class
     * name, and the extra key that carries the package differs between API 8 and earlier versions.
     */
    public static Intent buildAppDetailsIntent(String packageName) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Produces a URI of the form package:<name>, which is the form the details-settings
            // action reads.
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
        } else {
            // 2.2 or before
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
                intent.putExtra("pkg", packageName);
            } else {
                intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
            }
        }
        return intent;
    }

    /**
     * A package counts as protected if it is on the fixed list or equals one further name that is
     * checked here. A null name matches neither, so the method returns false.
     */
    public static boolean isProtectedPackage(String packageName) {
        if (isInProtectedList(packageName)) {
            return true;
        }
        if (TextUtils.equals(packageName, "com.duapps.cleaner")) {
            return true;
        }
        return false;
    }

    /**
     * Linear scan of the constant list; name.equals(packageName) is false for null, so a null
     * argument is not protected.
     */
    public static boolean isInProtectedList(String packageName) {
        boolean isProtected = false;
        for (String name : protectedPackages) {
            if (name.equals(packageName)) {
                isProtected = true;
                break;
            }
        }
        return isProtected;
    }

    /**
     * Returns an empty string, not null, when the package is not installed, so callers that format
     * the label into text get an empty slot.
     */
    public static String getAppLabel(String packageName) {
        String label = "";
        try {
            AppConfigManager configManager;
            configManager = AppConfigManager.forPackage(packageName);
            label = configManager.getLabel();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return label;
    }

    /**
     * Finds the first running entry whose process name equals packageName, sums the memory figures
     * that MemoryInfo reports for all of its pids, and divides by the second element of
     * getSystemMemory, truncating to an int. For example, a sum of 123 against 4000 gives 3.075
     * percent, which is returned as 3. Returns 0 when the list is empty or no process name
     * matches.
     */
    public static int getPackageMemoryPercent(String packageName) {
        List<RunningAppInfo> runningAppList = ProcessManager.getRunningApps(false,
                                                                            (byte) 2);
        RunningAppInfo remindingApp = null;
        if (!ValidationUtil.isEmpty2(runningAppList)) {
            for (RunningAppInfo appInfo : runningAppList) {
                // Only the process name is compared, so a process that runs under a name other
                // than its package, such as one with a :suffix, is not found.
                if (appInfo.processName.equals(packageName)) {
                    remindingApp = appInfo;
                    break;
                }
            }
            if (remindingApp != null) {
                int[] pids = remindingApp.getPidArray();
                int[] memorys = MemoryInfo.getProcessMemory(MemoryBoosterApp.getInstance(), pids);
                int total = 0;
                // A null memory array leaves total at 0, so the result is 0 percent.
                if (memorys != null) {
                    for (int m : memorys) {
                        total += m;
                    }
                }
                int totalMemory = MemoryInfo.getSystemMemory()[1];
                // A non-positive divisor is replaced by 1 so the division cannot fail, and the
                // float multiply keeps the fraction until the int cast.
                int percent = (int) (total * 1f / (totalMemory <= 0 ? 1 : totalMemory) * 100);
                return percent;
            }
        }
        return 0;
    }

    /**
     * 获取机器可用内存占用的百分比
     */
    public static int getTotalMemoryPercent() {
        // The percent is (memInfo[1] - memInfo[0]) / memInfo[1] * 100, truncated; e.g. 4000 and
        // 1000 give 75. A non-positive memInfo[1] is replaced by 1 so it never divides by zero.
        int[] memInfo = MemoryInfo.getSystemMemory();
        int percent = (int) ((memInfo[1] - memInfo[0]) * 1f / (memInfo[1] <= 0 ? 1 : memInfo[1]) * 100);
        return percent;
    }

    /**
     * Returns the package taken to be in the foreground, or null when none can be found. Below API
     * 21 it uses the package of the first task's top activity.
     */
    public static String getForegroundPackage(Context context) {
        String packageName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21 getRunningTasks no longer reports other apps' tasks, so the first running
        // process marked as foreground is used instead. On these versions the result is only as
        // good as that list.
        if (Build.VERSION.SDK_INT >= 21) {
            List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses != null) {
                for (RunningAppProcessInfo pi : appProcesses) {
                    // Null entries and processes of any other importance are skipped, and the
                    // first foreground process ends the loop.
                    if (pi == null || pi.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        continue;
                    }

                    packageName = getProcessPackage(pi);
                    break;
                }
            }
        } else {
            ComponentName componentInfo = getTopActivity(am);
            packageName = componentInfo == null ? null : componentInfo.getPackageName();
        }
        return packageName;
    }

    private static ComponentName getTopActivity(ActivityManager activityManger) {
        // Asks for up to 50 tasks and returns the top activity of the first entry that has one,
        // skipping null entries; returns null if none qualifies.
        List<RunningTaskInfo> runningTaskInfos = activityManger.getRunningTasks(50);
        if (runningTaskInfos != null) {
            for (RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo == null || runningTaskInfo.topActivity == null) {
                    continue;
                }
                return runningTaskInfo.topActivity;
            }
        }
        return null;
    }

    /**
     * Maps a process to one of its packages. With no package list the process name is returned.
     * Otherwise an exact name match comes first, then the first package contained in the process
     * name, e.g. process com.example.app:remote with package com.example.app yields
     * com.example.app. If both fail, the process name is returned.
     */
    private static String getProcessPackage(RunningAppProcessInfo pi) {
        String[] pkgs = pi.pkgList;
        if (pkgs == null || pkgs.length < 1) {
            String maybe = pi.processName;
            return maybe;
        }
        //try to find a match processName and packageName
        for (String pkg : pkgs) {
            if (pkg.equals(pi.processName)) {
                return pkg;
            }
        }
        // try to find a contains relation
        for (String pkg : pkgs) {
            if (pi.processName.contains(pkg)) {
                return pkg;
            }
        }
        return pi.processName;
    }
}
