/*
 * Registers a CallStateListener with telephony for the service. It does so only when
 * READ_PHONE_STATE is granted and no listener is registered yet.
 */
package com.renrelix.fsdk.callmonitor.component;

import android.Manifest;
import android.telephony.TelephonyManager;

import com.renrelix.fsdk.callmonitor.support.PermissionChecker;

final class PhoneListenerRegistrar implements Runnable {
    final CallMonitorService service;

    PhoneListenerRegistrar(CallMonitorService callmonitorservice) {
        service = callmonitorservice;
    }

    public final void run() {
        if (PermissionChecker.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) service.getSystemService("phone");
            if (CallMonitorService.phoneStateListener == null) {
                CallMonitorService.phoneStateListener = new CallStateListener(this);
                // 32 is PhoneStateListener.LISTEN_CALL_STATE, so only call-state changes are
                // delivered.
                tm.listen(CallMonitorService.phoneStateListener, 32);
                // Opens a 200 ms window during which CallStateListener ignores callbacks.
                CallMonitorService.ignoreUntil = System.currentTimeMillis() + 200L;
            }
        }
    }
}
