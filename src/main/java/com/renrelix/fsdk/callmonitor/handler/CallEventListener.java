package com.renrelix.fsdk.callmonitor.handler;

/**
 * Callback run by CallEventHandler.flushPendingCalls when a ringing call with a number arrives.
 */
public interface CallEventListener {
    void onCallEvent();
}
