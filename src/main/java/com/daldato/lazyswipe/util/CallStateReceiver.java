/*
 * Reacts to each broadcast it receives by reading the current call state from the telephony
 * service; only a ringing state causes any action, stopping the swipe trigger.
 */
package com.daldato.lazyswipe.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.daldato.lazyswipe.SwipeManager;

public class CallStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        // Idle and off-hook states fall through with no effect.
        switch (tm.getCallState()) {
            case TelephonyManager.CALL_STATE_RINGING:
                SwipeManager.getInstance().stopTrigger(true);
                break;
        }
    }
}
