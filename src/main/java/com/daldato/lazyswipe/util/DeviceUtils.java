package com.daldato.lazyswipe.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.daldato.base.core.AppContextHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Device facts the swipe panel asks for: overlay permission, keyguard, network, the foreground and
 * recent apps (from the usage events), and the package lists its panels and dialogs show.
 */
public class DeviceUtils {
    /** How far back the usage events are read for the foreground and recent apps. */
    private static final long USAGE_LOOK_BACK_MS = 24 * 60 * 60 * 1000L;

    private static Context appContext() {
        return AppContextHolder.getContext();
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Only from API 23 on must the overlay permission be granted by the user. */
    public static boolean isFloatPermissionRequired() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean hasFloatPermission(Context context) {
        return canDrawOverlays(context);
    }

    /** True when the device has no navigation bar (its real size equals the usable size). */
    public static boolean hasSoftKeys() {
        return getNavigationBarSize(appContext()).y <= 0;
    }

    public static Point getNavigationBarSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point usable = new Point();
        Point real = new Point();
        display.getSize(usable);
        display.getRealSize(real);
        return new Point(Math.max(0, real.x - usable.x), Math.max(0, real.y - usable.y));
    }

    public static boolean isKeyguardLocked() {
        KeyguardManager km = (KeyguardManager) appContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isUsageAccessEnabled(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** True when the foreground app cannot be seen: from API 21 on that needs usage access. */
    private static boolean foregroundHidden() {
        return Build.VERSION.SDK_INT >= 21 && !isUsageAccessEnabled(appContext());
    }

    public static boolean isSilentSupported() {
        return foregroundHidden();
    }

    public static boolean isRestrictedDevice() {
        return foregroundHidden();
    }

    public static boolean isSilentAppsCheckSkipped() {
        return foregroundHidden();
    }

    public static boolean isHomeOnlyOccasion() {
        return foregroundHidden();
    }

    /** The packages moved to the foreground, the latest first, from the usage events. */
    private static LinkedHashSet<String> usagePackages(Context context) {
        LinkedHashSet<String> result = new LinkedHashSet<>();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - USAGE_LOOK_BACK_MS, now);
        if (events == null) {
            return result;
        }
        List<String> order = new ArrayList<>();
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                order.remove(event.getPackageName());
                order.add(event.getPackageName());
            }
        }
        for (int i = order.size() - 1; i >= 0; i--) {
            result.add(order.get(i));
        }
        return result;
    }

    /** The foreground app's package (one entry), or null when it cannot be seen. */
    public static String[] getForegroundPackages(Context context) {
        LinkedHashSet<String> pkgs = usagePackages(context);
        return pkgs.isEmpty() ? null : new String[]{pkgs.iterator().next()};
    }

    /** The recently used packages, the latest first. */
    public static Set<String> getRecentTasks(Context context) {
        return usagePackages(context);
    }

    public static Set<String> getRunningPackages(Context context) {
        Set<String> result = new LinkedHashSet<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am == null ? null : am.getRunningAppProcesses();
        if (procs != null) {
            for (ActivityManager.RunningAppProcessInfo proc : procs) {
                if (proc.pkgList != null) {
                    for (String pkg : proc.pkgList) {
                        result.add(pkg);
                    }
                }
            }
        }
        return result;
    }

    public static Set<String> getLegacyPackages(Context context) {
        return getRunningPackages(context);
    }

    public static Set<String> getUsageAccessPackages(Context context) {
        return usagePackages(context);
    }

    public static Set<String> getAccessibilityPackages(Context context) {
        Set<String> result = new HashSet<>();
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (!TextUtils.isEmpty(services)) {
            for (String service : services.split(":")) {
                int slash = service.indexOf('/');
                result.add(slash > 0 ? service.substring(0, slash) : service);
            }
        }
        return result;
    }

    private static List<String> packagesFor(Context context, String category) {
        List<String> result = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category);
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                String pkg = info.activityInfo.packageName;
                if (!result.contains(pkg)) {
                    result.add(pkg);
                }
            }
        }
        return result;
    }

    public static Set<String> getHomePackages(Context context) {
        return new LinkedHashSet<>(packagesFor(context, Intent.CATEGORY_HOME));
    }

    public static List<String> getLauncherPackages(Context context) {
        return packagesFor(context, Intent.CATEGORY_HOME);
    }

    public static List<String> getRunningPackageList(Context context) {
        return packagesFor(context, Intent.CATEGORY_HOME);
    }

    /** Packages never shown among the apps: the home screens and this app itself. */
    public static Set<String> getExcludedPackages(Context context) {
        Set<String> result = getHomePackages(context);
        result.add(context.getPackageName());
        return result;
    }

    public static List<String> getLaunchablePackages(Context context) {
        return packagesFor(context, Intent.CATEGORY_LAUNCHER);
    }

    public static List<String> getAllPackages(Context context) {
        return packagesFor(context, Intent.CATEGORY_LAUNCHER);
    }

    public static List<String> getAppPackages(Context context) {
        return packagesFor(context, Intent.CATEGORY_LAUNCHER);
    }

    public static boolean isPackageAvailable(PackageManager pm, String pkg) {
        return pkg != null && pm.getLaunchIntentForPackage(pkg) != null;
    }

    /** Whether one of the packages is a video app (category "d" of AppCategories). */
    public static boolean isInVideoApps(Context context, String[] packages) {
        List<String> videos = AppCategories.getCategories().get("d");
        if (packages == null || videos == null) {
            return false;
        }
        for (String pkg : packages) {
            if (videos.contains(pkg)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSpecialRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHardwareSupported(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean isInstalledFromStore(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return "com.android.vending".equals(installer);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The file name of an icon URL without its extension, as the stats name it. */
    public static String getIconKey(String url) {
        if (url == null) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String join(List<String> packages) {
        return packages == null ? "" : TextUtils.join(",", packages);
    }

    public static String joinPackages(List<String> packages) {
        return join(packages);
    }

    /** A "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") time in ms, or 0 when it can't be read. */
    public static long parseDateTime(String text) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
            } catch (ParseException | NullPointerException e) {
                // try the next form
            }
        }
        return 0;
    }
}
