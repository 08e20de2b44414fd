/*
 * Call-state listener, registered by PhoneListenerRegistrar, that turns each callback into a
 * CallMessage and posts it straight to CallMonitorService.messagePool without going through
 * startService. Callbacks before ignoreUntil are dropped, which skips the state telephony reports
 * right after registration.
 */
package com.renrelix.fsdk.callmonitor.component;

import android.telephony.PhoneStateListener;

import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.init.AppContext;

final class CallStateListener extends PhoneStateListener {
    final PhoneListenerRegistrar registrar;

    CallStateListener(PhoneListenerRegistrar phonelistenerregistrar) {
        registrar = phonelistenerregistrar;
    }

    public final void onCallStateChanged(int type, String incomingNumber) {
        super.onCallStateChanged(type, incomingNumber);
        new StringBuilder("PhoneStateListener == > ").append(type).append(" getContext:: ").append(AppContext.getContext());

        // Also dropped when AppContext has no context, or when messagePool is null because the
        // service has been destroyed.
        if (AppContext.getContext() != null && System.currentTimeMillis() > CallMonitorService.ignoreUntil) {
            final String TAG = CallMonitorService.TAG;
            new StringBuilder(" onCallStateChanged incomingNumber ").append(incomingNumber)
                .append(" state ").append(type);
            if (CallMonitorService.messagePool != null) {
                // type is the TelephonyManager CALL_STATE_* value received in this callback.
                CallMessage callMessage = new CallMessage(type, incomingNumber, false);
                CallMonitorService.messagePool.postMessage(callMessage);
            }
        }
    }
}
