/*
 * Static permission queries run against the Context held by AppContext, and both return false when
 * no context is available.
 */
package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.renrelix.fsdk.callmonitor.permission.OverlayPermissionChecker;
import com.renrelix.fsdk.init.AppContext;

public final class PermissionChecker {

    public static boolean hasCallPermission() {
        final Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        new StringBuilder(" Build.MANUFACTURER >>> ").append(Build.MANUFACTURER);
        new StringBuilder(" has permission >>> ")
                .append(OverlayPermissionChecker.getInstance().canDrawOverlays(context));
        // Call permission is decided only by the overlay check; a null context returns false
        // before the checker is consulted.
        return OverlayPermissionChecker.getInstance().canDrawOverlays(context);
    }

    public static boolean hasPermission(String permission) {
        // A null or empty permission name is treated as not granted, without asking the
        // PackageManager.
        if (TextUtils.isEmpty(permission)) {
            return false;
        }

        final Context context = AppContext.getContext();

        // The check is made for this app's own package name, so the result describes the host
        // app's grants.
        if (context != null && context.getPackageManager().checkPermission(permission,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
