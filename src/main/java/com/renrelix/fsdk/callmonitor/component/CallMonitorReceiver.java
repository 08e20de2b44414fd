/*
 * Turns system call broadcasts into CallMessage objects and forwards them to CallMonitorService
 * through dispatchCallMessage. It does nothing unless AppContext has a context and SdkConfig
 * enables the feature. Outgoing-call broadcasts are forwarded without filtering. Phone-state
 * broadcasts first pass a duplicate filter. The filter's state (the remembered ringing number, the
 * keys already seen and the repeat flag) lives in static fields, so it carries over from one
 * broadcast to the next.
 */
package com.renrelix.fsdk.callmonitor.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.AppContext;

import java.util.ArrayList;

public class CallMonitorReceiver extends BroadcastReceiver {
    private static final String TAG = CallMonitorService.TAG;
    /**
     * Updated only when a RINGING broadcast carries a non-empty number, so later OFFHOOK and IDLE
     * broadcasts without a number are still keyed by the ringing caller.
     */
    private static String sPhoneNumber;
    /**
     * Holds keys of the form number + state string for states already dispatched; cleared on IDLE.
     */
    private static ArrayList filterList = new ArrayList();

    /**
     * Becomes true once a non-IDLE key repeats. While it is set, a new IDLE key is recorded rather
     * than clearing the list, so a second IDLE is then caught as a duplicate.
     */
    private static boolean isRepeat;

    @Override
    public void onReceive(Context context, Intent intent) {
        new StringBuilder("onreceive intent action:").append(intent.getAction());
        if (AppContext.getContext() == null || !SdkConfig.getInstance().isAdDevConfigEnabled()) {
            return;
        }

        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            CallMessage callMessage = new CallMessage(3, phoneNumber, true);
            CallMonitorService.dispatchCallMessage(context, intent.getAction(), callMessage);
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

            new StringBuilder("Intent.ACTION_PHONE_STATE_CHANGED phoneState ").append(phoneState).append(" incomingNumber ").append(incomingNumber);

            // Ringing number 555 traced through the filter below. The first RINGING adds
            // "555RINGING" and is dispatched; a second RINGING is filtered and sets isRepeat. The
            // next IDLE adds "555IDLE" and is dispatched; a further IDLE is filtered, resets
            // isRepeat and clears the list. With no repeat, the first IDLE clears the list and is
            // dispatched.
            if (!TextUtils.isEmpty(incomingNumber) && TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) {
                sPhoneNumber = incomingNumber;
            }

            // A number+state pair already seen is a duplicate broadcast and gets filtered
            boolean isFilter = true;
            if (!TextUtils.isEmpty(sPhoneNumber)) {
                String curPhoneNumber = sPhoneNumber + phoneState;
                if (filterList.contains(curPhoneNumber)) {
                    if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) {
                        isRepeat = false;
                        filterList.clear();
                    } else {
                        isRepeat = true;
                    }
                } else if (!isRepeat && TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) {
                    filterList.clear();
                    isFilter = false;
                } else {
                    filterList.add(curPhoneNumber);
                    isFilter = false;
                }
            } else {
                // With no number known yet (for example, a withheld number or IDLE before any
                // ringing), nothing can be keyed, so the broadcast is dispatched.
                isFilter = false;
            }

            new StringBuilder(" CallMonitorReceiver Filter sPhoneNumber ").append(sPhoneNumber).append(" isFilter ").append(isFilter).append(" mIsRepeat ").append(isRepeat).append(" mFilterList ").append(filterList.size()).append(" phoneState ").append(phoneState);
            if (!isFilter) {
                // Sends this broadcast's own incomingNumber, not sPhoneNumber, so the number may
                // be empty for non-ringing states.
                CallMessage callMessage = new CallMessage(phoneState, incomingNumber);
                CallMonitorService.dispatchCallMessage(context, intent.getAction(), callMessage);
            }

        }
    }
}
