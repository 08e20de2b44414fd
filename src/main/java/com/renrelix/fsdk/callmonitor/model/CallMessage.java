package com.renrelix.fsdk.callmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * One call event: the state (0 idle, 1 ringing, 2 off hook, 3 new outgoing call), the number and
 * whether the call is outgoing. The statics hold what is known of the current call: the last
 * state seen and the contact name the number matched.
 */
public class CallMessage implements Parcelable {
    public int callState;
    public String rawPhoneNumber;
    public boolean outgoing;

    private static int lastState = -1;
    private static String lastNumber;
    /** The contact name of the current call's number; null when it is no contact. */
    private static String contactResult;
    /** A post-call card is on the screen. */
    private static boolean showing;

    public CallMessage(int state, String number, boolean outgoing) {
        this.callState = state;
        this.rawPhoneNumber = number;
        this.outgoing = outgoing;
    }

    public CallMessage(String extraState, String number) {
        this(toState(extraState), number, false);
    }

    private static int toState(String extraState) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
            return TelephonyManager.CALL_STATE_RINGING;
        }
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
            return TelephonyManager.CALL_STATE_OFFHOOK;
        }
        return TelephonyManager.CALL_STATE_IDLE;
    }

    protected CallMessage(Parcel in) {
        callState = in.readInt();
        rawPhoneNumber = in.readString();
        outgoing = in.readInt() != 0;
    }

    /**
     * True when the message repeats the last state seen (the receiver and the phone state listener
     * both report each change); otherwise it becomes the last state.
     */
    public static synchronized boolean isDuplicate(CallMessage msg) {
        boolean sameNumber = TextUtils.isEmpty(msg.rawPhoneNumber) || TextUtils.isEmpty(lastNumber)
                || TextUtils.equals(msg.rawPhoneNumber, lastNumber);
        if (msg.callState == lastState && sameNumber) {
            return true;
        }
        lastState = msg.callState;
        if (!TextUtils.isEmpty(msg.rawPhoneNumber)) {
            lastNumber = msg.rawPhoneNumber;
        }
        return false;
    }

    /** The call is over: the next state starts afresh. */
    public static synchronized void resetState() {
        lastState = -1;
        lastNumber = null;
    }

    public static void setContactResult(String name) {
        contactResult = name;
    }

    public static String getContactResult() {
        return contactResult;
    }

    /** The number matched no contact as given, so another form of it is to be tried. */
    public static boolean needsFallbackLookup() {
        return contactResult == null;
    }

    public static boolean isContact() {
        return contactResult != null;
    }

    public static boolean isInContacts() {
        return isContact();
    }

    public static String getContactName() {
        return contactResult;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean shown) {
        showing = shown;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(callState);
        dest.writeString(rawPhoneNumber);
        dest.writeInt(outgoing ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallMessage> CREATOR = new Creator<CallMessage>() {
        @Override
        public CallMessage createFromParcel(Parcel in) {
            return new CallMessage(in);
        }

        @Override
        public CallMessage[] newArray(int size) {
            return new CallMessage[size];
        }
    };
}
