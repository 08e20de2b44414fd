/*
 * Checks the overlay permission through the platform Settings API on API 23 and above, and through
 * the SYSTEM_ALERT_WINDOW permission below that.
 */
package com.renrelix.fsdk.callmonitor.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.renrelix.fsdk.callmonitor.support.PermissionChecker;

import java.lang.reflect.Method;

public final class SettingsOverlayChecker extends OverlayPermissionChecker {
    @Override
    public final boolean canDrawOverlays(Context context) {
        if(Build.VERSION.SDK_INT >= 23) {
            try {
                // Settings.canDrawOverlays is reached by reflection and called as a static method,
                // hence the null target.
                Method method = Settings.class.getDeclaredMethod("canDrawOverlays", new Class[]{Context.class});
                return (Boolean)method.invoke((Object)null, new Object[]{context});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            return PermissionChecker.hasPermission("android.permission.SYSTEM_ALERT_WINDOW");
        }

        // Reached only when the reflective call throws, in which case the permission is reported
        // as granted.
        return true;
    }
}
