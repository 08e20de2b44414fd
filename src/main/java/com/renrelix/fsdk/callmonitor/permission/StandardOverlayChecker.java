/*
 * Overrides canDrawOverlays with the same OverlayPermissionUtils call the base class makes.
 */
package com.renrelix.fsdk.callmonitor.permission;

import android.content.Context;

import com.renrelix.fsdk.callmonitor.support.OverlayPermissionUtils;

public final class StandardOverlayChecker extends OverlayPermissionChecker {
    @Override
    public final boolean canDrawOverlays(Context context) {
        return OverlayPermissionUtils.canDrawOverlays(context);
    }
}
