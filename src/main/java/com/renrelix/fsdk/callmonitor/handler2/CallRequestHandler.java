/*
 * Runs a chain of handlers linked through next. dispatch stamps the number and direction on each
 * handler and asks canHandle. The first handler that accepts either yields to a GuidePolicy guide
 * or launches its own card through handle. canHandle may write the static lastInfo, which later
 * handlers and the guide checks read, so chain order matters; dispatch clears lastInfo once the
 * walk ends.
 */
package com.renrelix.fsdk.callmonitor.handler2;

import android.text.TextUtils;

import com.renrelix.fsdk.ad.guide.GuidePolicy;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.SdkUtils;

public abstract class CallRequestHandler {
    /**
     * Shared by all handlers during one dispatch; set to null after each dispatch that passes the
     * network and null-number check.
     */
    protected static PhoneNumberInfo lastInfo;
    public CallRequestHandler next;
    boolean incoming;
    String phoneNumber;
    protected GuidePolicy policy;

    public CallRequestHandler(GuidePolicy guidePolicy) {
        this.policy = guidePolicy;
    }

    public static void dispatch(String phoneNumber, boolean incoming, CallRequestHandler head) {
        if (SdkUtils.isNetworkAvailable() && phoneNumber != null) {
            CallRequestHandler callRequestHandler = head;
            while (true) {
                new StringBuilder("handleRequest phoneNumberInfo ")
                        .append(lastInfo);
                callRequestHandler.incoming = incoming;
                callRequestHandler.phoneNumber = phoneNumber;
                // The guide asked depends on the handler. A LocalNumberLookupHandler with lastInfo
                // set asks for the spam guide. A CachedNumberHandler asks for the identify guide
                // when lastInfo has a name, a label or a positive type, else the strange guide.
                // Every other case asks canShowGuide.
                if (callRequestHandler.canHandle()) {
                    // A shown guide consumes the request and the call is not handled
                    if (callRequestHandler instanceof LocalNumberLookupHandler &&
                            lastInfo != null ?
                            callRequestHandler.policy.canShowSpamGuide(lastInfo,
                                    callRequestHandler.incoming) :
                            callRequestHandler instanceof CachedNumberHandler ?
                                    (lastInfo != null && (!TextUtils.isEmpty(lastInfo.name)
                                            || !TextUtils.isEmpty(lastInfo.label) || lastInfo.type > 0)) ?
                                            callRequestHandler.policy.canShowIdentifyGuide(lastInfo,
                                                    callRequestHandler.incoming) :
                                            callRequestHandler.policy.canShowStrangeGuide(
                                                    lastInfo, callRequestHandler.incoming) :
                                    callRequestHandler.policy.canShowGuide()) {
                        break;
                    }
                    callRequestHandler.handle();
                    break;
                } else if (callRequestHandler.next != null) {
                    callRequestHandler = callRequestHandler.next;
                } else {
                    new StringBuilder("getSuccessor() == null ")
                            .append(callRequestHandler.getClass().getSimpleName());
                    // When no handler accepted, the tail still handles unless its policy is null
                    // or a generic guide was shown.
                    if (callRequestHandler.policy != null &&
                            !callRequestHandler.policy.canShowGuide()) {
                        callRequestHandler.handle();
                        break;
                    }
                    break;
                }
            }
            lastInfo = null;
            return;
        }
        SdkUtils.logEvent("internetno");
    }


    protected abstract boolean canHandle();

    protected void handle() {
    }
}
