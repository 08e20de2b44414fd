/*
 * Holds a process-wide singleton that fans each call event out to registered listeners in
 * registration order. For answered and disconnected calls it then runs the handler chain set by
 * setChainHead. The listener and event methods are synchronized on the singleton, so events and
 * the dispatch they trigger run one at a time. Record start and stop are reported through
 * NumberLookup.reportCall before their fan-out.
 */
package com.renrelix.fsdk.callmonitor.listener;

import com.renrelix.fsdk.callmonitor.handler2.CallRequestHandler;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.support.SdkUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallListenerRegistry implements ExtendedCallStateListener {
    /**
     * Head of the handler chain; it must be set before an answered or disconnected call arrives,
     * since dispatch walks from it.
     */
    private static CallRequestHandler sChain;
    private static CallListenerRegistry sInstance = new CallListenerRegistry();
    /**
     * A listener added twice is kept twice and gets every event twice; callbacks must not add or
     * clear listeners, as the running iterator would then fail.
     */
    private volatile ArrayList listeners = new ArrayList();

    private CallListenerRegistry() {
    }

    public static CallListenerRegistry getInstance() {
        return sInstance;
    }

    public static void setChainHead(CallRequestHandler callRequestHandler) {
        sChain = callRequestHandler;
    }

    public final synchronized void addListener(CallStateListener callStateListener) {
        this.listeners.add(callStateListener);
    }

    public final synchronized void clearListeners() {
        this.listeners.clear();
    }

    public final synchronized void onOutgoingCall(CallMessage callMessage) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((CallStateListener) it.next()).onOutgoingCall(callMessage);
        }
    }

    public final synchronized void onCallAnswered(CallMessage callMessage) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((CallStateListener) it.next()).onCallAnswered(callMessage);
        }
        SdkUtils.trace();
        // Answered calls are dispatched with incoming false, after all listeners ran.
        CallRequestHandler.dispatch(callMessage.rawPhoneNumber, false, sChain);
    }

    public final synchronized void onSessionEnd() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            CallStateListener callStateListener = (CallStateListener) it.next();
            // Only listeners implementing ExtendedCallStateListener receive session, record-start
            // and record-stop events.
            if (callStateListener instanceof ExtendedCallStateListener) {
                ((ExtendedCallStateListener) callStateListener).onSessionEnd();
            }
        }
    }

    public final synchronized void onRinging(CallMessage callMessage) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((CallStateListener) it.next()).onRinging(callMessage);
        }
    }

    public final synchronized void onCallEnded(CallMessage callMessage) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((CallStateListener) it.next()).onCallEnded(callMessage);
        }
    }

    public final synchronized void onCallDisconnected(CallMessage callMessage) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((CallStateListener) it.next()).onCallDisconnected(callMessage);
        }
        SdkUtils.trace();
        // Disconnected calls are dispatched with incoming true.
        CallRequestHandler.dispatch(callMessage.rawPhoneNumber, true, sChain);
    }

    public final synchronized void onCallRecordStart(CallMessage callMessage) {
        // The flag given to reportCall is false for record start and true for record stop.
        NumberLookup.reportCall(callMessage, false);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            CallStateListener callStateListener = (CallStateListener) it.next();
            if (callStateListener instanceof ExtendedCallStateListener) {
                ((ExtendedCallStateListener) callStateListener).onCallRecordStart(callMessage);
            }
        }
    }

    public final synchronized void onCallRecordStop(CallMessage callMessage) {
        NumberLookup.reportCall(callMessage, true);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            CallStateListener callStateListener = (CallStateListener) it.next();
            if (callStateListener instanceof ExtendedCallStateListener) {
                ((ExtendedCallStateListener) callStateListener).onCallRecordStop(callMessage);
            }
        }
    }
}
