package com.renrelix.fsdk.callmonitor.support;

/**
 * The state of the call in progress: 1 none, 3 incoming ringing, 2 incoming answered, 4 outgoing
 * dialing, 6 outgoing connected; with the call's number.
 */
public final class CallStateHolder {
    public static final CallStateHolder current = new CallStateHolder();

    public int state = 1;
    public String number;

    public void setState(int state, String number) {
        this.state = state;
        this.number = number;
    }
}
