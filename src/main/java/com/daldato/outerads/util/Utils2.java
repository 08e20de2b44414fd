/*
 * Static device and app checks: whether the home screen is in front, whether this app has resumed
 * activities, and whether a floating window may be drawn, plus helpers for network state, version
 * code and video duration. The activity count is shared with PageCounter, which only updates it
 * after registerPageCounter is called with the Application. canShowFloatWindow combines
 * lacksOverlayPermission and isEmuiWithoutFloatPermission. These two use canDrawOverlays, the
 * build-property EMUI check and the app-op check. Several checks fall back to a fixed default when
 * a call throws.
 */
package com.daldato.outerads.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("NewApi")
public class Utils2 {

    private static final String TAG = "Utils";

    /**
     * Resumed minus paused activities, changed only by PageCounter. Being atomic, its increments
     * and reads need no lock.
     */
    static AtomicInteger pageCount = new AtomicInteger(0);

    /**
     * Uses the process-importance check on API 21 exactly and the running-tasks check on every
     * other level.
     */
    public static boolean isHomeForeground(Context context) {
        boolean result = false;
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            result = isHomeForegroundLollipop(context);
        } else {
            result = isTopTaskHome(context);
        }
        return result;
    }

    /**
     * Collects the packages of all activities that answer a MAIN/HOME intent, then asks for only
     * the single top running task. The result is true only when that task's top activity belongs
     * to one of those home packages. An empty task list gives false.
     */
    private static boolean isTopTaskHome(Context context){
        boolean result = false;
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN);

        i.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

        for(ResolveInfo ri : resolveInfos)
        {
            names.add(ri.activityInfo.packageName);
            LogHelper.d(TAG, "ri.activityInfo.packageName ---> " + ri.activityInfo.packageName);
        }
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        result = !rti.isEmpty() && names.contains(rti.get(0).topActivity.getPackageName());

        if (!rti.isEmpty()) {
            LogHelper.d(TAG, "rti.get(0).topActivity.getPackageName() ---> " + rti.get(0).topActivity.getPackageName());
        }
        return result;
    }

    /**
     * Takes the first running process with foreground importance and a non-empty package list. The
     * home screen counts as in front when that process's first package itself resolves a MAIN/HOME
     * intent. No process list, or no foreground package, gives false.
     */
    private static boolean isHomeForegroundLollipop(Context context) {
        boolean flag = false;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appPrecesses = am.getRunningAppProcesses();

        if(appPrecesses != null && !appPrecesses.isEmpty()) {
            String topPackage = null;
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appPrecesses.iterator();
            while(iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if(info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.pkgList != null && info.pkgList.length != 0) {
                    topPackage = info.pkgList[0];
                    break;
                }
            }

            if(TextUtils.isEmpty(topPackage)) {
                LogHelper.d(TAG, "checkHomeFirstForLollip return 2");
                return flag;
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // Restricting the intent to the top package means the query returns results only
                // if that package provides a home activity.
                intent.setPackage(topPackage);
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                LogHelper.d(TAG, "checkHomeFirstForLollip return 3 and topPackage is " + topPackage);
                LogHelper.d(TAG, "resolveInfos != null " + (resolveInfos != null));
                LogHelper.d(TAG, "!resolveInfos.isEmpty() " + (!resolveInfos.isEmpty()));
                return resolveInfos != null && !resolveInfos.isEmpty();
            }
        } else {
            LogHelper.d(TAG, "checkHomeFirstForLollip return 1");
            return flag;
        }
    }

    /**
     * Only an Application can register the callbacks, so any other Context is ignored. In that
     * case pageCount stays 0 and isInForeground stays false.
     */
    public static void registerPageCounter(Context context) {
        if(Build.VERSION.SDK_INT >= 14 && context instanceof Application) {
            ((Application)context).registerActivityLifecycleCallbacks(new PageCounter());
        }
    }

    /**
     * True while at least one activity of this app is resumed, as counted by PageCounter.
     */
    public static boolean isInForeground() {
        return Build.VERSION.SDK_INT >= 14 && pageCount.get() > 0;
    }

    /**
     * The device counts as EMUI when build.prop has the hw_emui_api_level key, whatever its value.
     * A failure to open the file is logged and gives false.
     */
    public static boolean isEmui() {
        boolean result = false;

        try {
            BuildProperties props =  BuildProperties.create();
            if(props != null) {
                result = (props.getProperty("ro.build.hw_emui_api_level", null) != null);
            }
        } catch (IOException e) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.e(TAG, "check is emui exception : " + e.toString());
            }
        }
        return result;
    }

    /**
     * The result defaults to true. On API 19 to 22 it calls AppOpsManager.checkOp by reflection
     * and allows only a return of 0, and any reflection failure keeps the default true. On API 23
     * and above it defers to canDrawOverlays. Below API 19 it stays true.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        boolean result = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 23) {
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);

            try {
                Method checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                if(checkOpMethod != null) {
                    // 24 is the system alert window op
                    int value = ((Integer)checkOpMethod.invoke(appOpsManager, new Object[]{Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), context.getPackageName()})).intValue();
                    result = (value == 0);
                } else {
                    result = true;
                }
            } catch (Exception ex) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.e(TAG, "check emui float window permission exception : " + ex.toString());
                }
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = canDrawOverlays(context);
        }

        return result;
    }

    /**
     * Calls Settings.canDrawOverlays through reflection. Any exception, or an API level below 23,
     * yields false.
     */
    @TargetApi(23)
    public static boolean canDrawOverlays(Context context) {
        Boolean result = Boolean.valueOf(false);

        if (Build.VERSION.SDK_INT >= 23) {
            try {
                result = (Boolean)Settings.class.getDeclaredMethod("canDrawOverlays", new Class[]{Context.class}).invoke(null, new Object[]{context});
            }
            catch (Exception e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.e("Utils", "Check canDrawOverlays exception : " + e.toString());
                }
            }
        }
        return result;
    }

    /**
     * True only on API 23 and above when overlays are not allowed, so older levels never report a
     * lack here.
     */
    public static boolean lacksOverlayPermission(Context context)
    {
        return (Build.VERSION.SDK_INT >= 23) && (!canDrawOverlays(context));
    }

    /**
     * Non-EMUI devices always give false here, whatever the app-op state.
     */
    public static boolean isEmuiWithoutFloatPermission(Context context)
    {
        return (isEmui()) && (!checkFloatWindowPermission(context));
    }

    /**
     * Example: on API 23 with overlays allowed on a non-EMUI device, both sub-checks are false, so
     * the result is true. On an EMUI device at API 23 or above, canDrawOverlays is consulted in
     * both sub-checks.
     */
    public static boolean canShowFloatWindow(Context context)
    {
        return (!lacksOverlayPermission(context)) && (!isEmuiWithoutFloatPermission(context));
    }

    /**
     * Returns this app's versionCode, or 0 if the package manager cannot find its own package.
     */
    public static int getVersionCode(Context context) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    @SuppressLint("NewApi")
    public static boolean isJellyBeanMr2OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Reads the duration metadata, in milliseconds, from the given URL or path. It returns 0 for
     * null input, below API 14, or when reading or parsing fails; a missing duration key makes
     * parseLong throw and also gives 0. The retriever is released in every case.
     */
    public static long getVideoDuration(String url) {
        long duration = 0;
        if (Build.VERSION.SDK_INT >= 14 && url != null) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(url);
                String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = Long.parseLong(time);
            } catch (Exception e) {
                if (LogHelper.isLogEnabled())
                    LogHelper.e("Utils", "Get Video Duration Exception: ", e);
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    // Nothing is left to free.
                }
            }
            if (LogHelper.isLogEnabled())
                LogHelper.d("Utils", "Video duration: " + duration);
        }
        return duration;
    }

    /**
     * A network that is still connecting counts as connected. No active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();

        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }
}
