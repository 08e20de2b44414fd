/*
 * Static device and package checks for the search code: network state, overlay-window permission
 * across API levels, a build.prop key probe and another package's target SDK. The overlay check
 * picks its method by SDK level and, on API 23 and above, hands off to canDrawOverlays. Reflective
 * calls and file reads that fail are logged when logging is on and turn into a fixed fallback
 * result instead of an exception.
 */
package com.duapps.search.internal.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;

import java.io.IOException;
import java.lang.reflect.Method;

public class CommonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network gives false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean canDrawOverlays(Context context) {
        // Below API 23 there is no overlay permission query, so the answer is simply false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            Boolean result = false;
            try {
                Class clazz = Settings.class;
                // Reached by reflection, so any lookup or invocation failure lands in the catch
                // and leaves result false.
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.e("CommonUtils", "Check canDrawOverlays exception : " + e.toString());
                }
            }
            return result;
        }
    }

    public static boolean isEmui() {
        boolean result = false;
        try {
            BuildProp buildProp = BuildProp.load();
            // Only the presence of the key matters, not its value; a missing build.prop or a read
            // error gives false.
            if (buildProp != null && buildProp.getProperty("ro.build.hw_emui_api_level", null) != null) {
                result = true;
            }
        } catch (IOException e) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.e("CommonUtils", "check is emui exception : " + e.toString());
            }
        }
        return result;
    }

    public static boolean hasFloatWindowPermission(Context context) {
        boolean result = true;
        // Below API 19 nothing is checked and true is returned; 19 to 22 query the app-op mode; 23
        // and up use canDrawOverlays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            try {
                Class clazz = AppOpsManager.class;
                Method method = clazz.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                if (method != null) {
                    // 24: OP_SYSTEM_ALERT_WINDOW
                    Object value = method.invoke(manager, 24, Binder.getCallingUid(),
                            context.getPackageName());
                    // Any mode other than MODE_ALLOWED counts as denied; if reflection throws,
                    // result keeps its true default.
                    result = (Integer) value == AppOpsManager.MODE_ALLOWED;
                }
            } catch (Exception e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.e("CommonUtils", "check emui float window permission exception : " + e.toString());
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = canDrawOverlays(context);
        }
        return result;
    }



    public static int getTargetSdkVersion(Context context, String pkg) {
        // BASE is returned for an empty name or a package that is not installed, so callers can't
        // tell those apart from a real target of 1.
        int result = Build.VERSION_CODES.BASE;
        if (!TextUtils.isEmpty(pkg)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
                if (packageInfo != null && packageInfo.applicationInfo != null) {
                    result  = packageInfo.applicationInfo.targetSdkVersion;
                }
            } catch (PackageManager.NameNotFoundException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.e("CommonUtils", "Get package's targetSdkVersion exception : " + e.toString());
                }
            }
        }
        return result;
    }

}
