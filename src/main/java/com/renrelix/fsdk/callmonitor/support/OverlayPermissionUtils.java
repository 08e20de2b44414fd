package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps (needed by the in-call window).
 */
public final class OverlayPermissionUtils {
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        return context != null && canDrawOverlays(context);
    }
}
