/*
 * Decides whether call monitoring should start, through the static shouldStartMonitor; the eagerly
 * created instance carries no state.
 */
package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;

import com.renrelix.fsdk.callmonitor.permission.OverlayPermissionChecker;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.reflect.DuAdReflector;

public final class MonitorSwitch {
    private static MonitorSwitch instance = new MonitorSwitch();

    public static MonitorSwitch getInstance() {
        return instance;
    }

    /**
     * Returns true only when DuAdReflector reports realSourceAvailable, AppContext supplies a
     * context, and the overlay checker says drawing overlays is not permitted; a missing context
     * or a granted overlay permission both give false.
     */
    public static boolean shouldStartMonitor() {
        if (DuAdReflector.getInstance().realSourceAvailable) {
            Context context = AppContext.getContext();
            if (context == null) {
                return false;
            }
            if (OverlayPermissionChecker.getInstance().canDrawOverlays(context)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
