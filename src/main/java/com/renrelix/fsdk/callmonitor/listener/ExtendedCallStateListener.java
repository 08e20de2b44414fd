/*
 * Adds record start, record stop and session end callbacks, which CallListenerRegistry delivers
 * only to implementers.
 */
package com.renrelix.fsdk.callmonitor.listener;

import com.renrelix.fsdk.callmonitor.model.CallMessage;

public interface ExtendedCallStateListener extends CallStateListener {
    void onCallRecordStart(CallMessage callMessage);

    void onCallRecordStop(CallMessage callMessage);

    void onSessionEnd();
}
