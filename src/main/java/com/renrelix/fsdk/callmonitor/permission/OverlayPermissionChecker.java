/*
 * Chooses one overlay-permission checker per process from the device manufacturer and ROM checks,
 * and caches it in a static field. The base canDrawOverlays defers to OverlayPermissionUtils, and
 * subclasses override it only where they differ.
 */
package com.renrelix.fsdk.callmonitor.permission;

import android.content.Context;
import android.os.Build;

import com.renrelix.fsdk.callmonitor.support.OverlayPermissionUtils;
import com.renrelix.fsdk.callmonitor.support.RomUtil;

public abstract class OverlayPermissionChecker {
    private static OverlayPermissionChecker instance;

    public static OverlayPermissionChecker getInstance() {
        if (instance == null) {
            // A case-sensitive substring match on the manufacturer. Matching devices get
            // SettingsOverlayChecker at any API level.
            boolean isLenovo = Build.MANUFACTURER.contains("LENOVO") || Build.MANUFACTURER.contains("LGE");
            if (isLenovo) {
                instance = new SettingsOverlayChecker();
            } else {
                // Below API 23 a ROM-specific checker is tried first. If none matches, the second
                // chain decides, with SettingsOverlayChecker as its final default, so the method
                // never returns null.
                if (Build.VERSION.SDK_INT < 23) {
                    if (RomUtil.isXiaomiMiui()) {
                        instance = new RomOverlayChecker();
                    } else if (RomUtil.isHuaweiDevice()) {
                        instance = new HuaweiOverlayChecker();
                    } else if (Build.MANUFACTURER.contains("QiKU")) {
                        instance = new QikuOverlayChecker();
                    } else if (RomUtil.isOppoDevice()) {
                        instance = new LegacyOverlayChecker();
                    }
                }

                if (instance == null) {
                    if (RomUtil.isXiaomiMiui()) {
                        instance = new RomOverlayChecker();
                    } else if (RomUtil.isMeizuDevice()) {
                        instance = new StandardOverlayChecker();
                    } else if (RomUtil.isHuaweiDevice()) {
                        instance = new HuaweiOverlayChecker();
                    } else if (RomUtil.isOppoDevice()) {
                        instance = new LegacyOverlayChecker();
                    } else {
                        instance = new SettingsOverlayChecker();
                    }
                }
            }
        }
        return instance;
    }

    public boolean canDrawOverlays(Context context) {
        return OverlayPermissionUtils.canDrawOverlays(context);
    }
}
