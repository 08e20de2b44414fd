package com.renrelix.fsdk.callmonitor.support;

/**
 * Times the call in progress: when it started ringing or dialing, when it was connected and when
 * it ended.
 */
public final class CallTimer {
    private static final CallTimer instance = new CallTimer();

    public long startTime;
    public long connectTime;
    public long endTime;
    public String phoneNumber;

    public static CallTimer getInstance() {
        return instance;
    }

    public void markConnected(String number) {
        phoneNumber = number;
        connectTime = System.currentTimeMillis();
    }

    /** How long the call was connected, or 0 when it never was or has not ended. */
    public long getDuration() {
        if (connectTime <= 0 || endTime < connectTime) {
            return 0;
        }
        return endTime - connectTime;
    }

    public void reset() {
        startTime = 0;
        connectTime = 0;
        endTime = 0;
        phoneNumber = null;
    }
}
