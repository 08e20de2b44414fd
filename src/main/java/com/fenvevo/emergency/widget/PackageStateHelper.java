package com.fenvevo.emergency.widget;

import android.content.Context;

/**
 * Keeps the host's switches in step with the new package being installed or removed. This app has no
 * switch that depends on it, so there is nothing to restore or update.
 */
public class PackageStateHelper {

    public static void restoreCheckedState(Context context) {
    }

    public static void restoreSwitchState(Context context) {
    }

    public static void updateInstalledState(Context context) {
    }
}
