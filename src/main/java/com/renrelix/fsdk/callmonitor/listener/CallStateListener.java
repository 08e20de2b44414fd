/*
 * Callbacks for the five basic call events that CallListenerRegistry forwards to each registered
 * listener in turn.
 */
package com.renrelix.fsdk.callmonitor.listener;

import com.renrelix.fsdk.callmonitor.model.CallMessage;

public interface CallStateListener {
    void onCallDisconnected(CallMessage callMessage);

    void onCallEnded(CallMessage callMessage);

    void onCallAnswered(CallMessage callMessage);

    void onOutgoingCall(CallMessage callMessage);

    void onRinging(CallMessage callMessage);
}
