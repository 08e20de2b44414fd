package com.renrelix.fsdk.callmonitor.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

/**
 * Huawei ROMs keep the overlay permission as the app op SYSTEM_ALERT_WINDOW (24) before API 23.
 */
public final class HuaweiOverlayChecker extends OverlayPermissionChecker {
    @Override
    public boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.canDrawOverlays(context);
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = (Integer) AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class)
                    .invoke(ops, 24, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return super.canDrawOverlays(context);
        }
    }
}
