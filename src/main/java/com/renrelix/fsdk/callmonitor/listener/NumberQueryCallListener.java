/*
 * Looks up a ringing, outgoing or ended call number, then either lets GuidePolicy show a guide or
 * launches a call card through launchCardWithOptions. handleCall first offers guides by lookup
 * category. It then repairs missing or failed lookups with the stored NumberInfoStore type and
 * contact data. Finally it picks a card code from contact status, overlay permission and how much
 * is known about the number. Every guide and card call here passes false as the incoming flag.
 */
package com.renrelix.fsdk.callmonitor.listener;

import android.content.Context;
import android.text.TextUtils;

import com.renrelix.fsdk.ad.guide.GuidePolicy;
import com.renrelix.fsdk.ad.ui.CallCardLauncher;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.permission.OverlayPermissionChecker;
import com.renrelix.fsdk.callmonitor.support.CallTimer;
import com.renrelix.fsdk.callmonitor.support.OverlayPermissionUtils;
import com.renrelix.fsdk.callmonitor.support.SdkUtils;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.NumberInfoStore;

import java.io.IOException;

import org.json.JSONException;

public final class NumberQueryCallListener implements CallStateListener {
    /**
     * When null, no guide check runs, and lookup failures go straight to the outer catches.
     */
    public GuidePolicy adPolicy;

    public void onCallDisconnected(final CallMessage callMessage) {

    }

    public final void onCallEnded(CallMessage callMessage) {
        SdkUtils.trace();
        // Calls with a duration of zero or less do not reach handleCall.
        if(CallTimer.getInstance().getDuration() > 0L) {
            handleCall(callMessage);
        }
    }

    public final void onCallAnswered(CallMessage callMessage) {
    }

    public final void onRinging(CallMessage callMessage) {
        SdkUtils.trace();
        handleCall(callMessage);
    }

    public void onOutgoingCall(CallMessage callMessage) {
        SdkUtils.trace();
        handleCall(callMessage);
    }

    private void handleCall(CallMessage callMessage) {
        // Without network or with a null message nothing is looked up and only the "internetno"
        // event is logged.
        if (SdkUtils.isNetworkAvailable() && callMessage != null) {
            String phoneNumber = callMessage.rawPhoneNumber;
            PhoneNumberInfo phoneNumberInfo = null;
            try {
                try {
                    phoneNumberInfo = NumberLookup.lookupNumber(phoneNumber);
                    // Types 13, 14 and 15 are offered the spam guide, and type 15 first tries the
                    // generic guide. Numbers with a name, label or positive type are offered the
                    // identify guide, the rest the generic guide. Any guide shown ends handleCall.
                    if (phoneNumberInfo != null && (phoneNumberInfo.type == 13 || phoneNumberInfo.type == 14 ||
                            phoneNumberInfo.type == 15)) {
                        if (phoneNumberInfo.type == 15 && adPolicy != null && adPolicy.canShowGuide()) {
                            return;
                        }
                        if (adPolicy != null && adPolicy.canShowSpamGuide(
                                phoneNumberInfo, false)) {
                            return;
                        }
                    } else if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.name) ||
                            !TextUtils.isEmpty(phoneNumberInfo.label) || phoneNumberInfo.type > 0)) {
                        if (adPolicy != null &&
                                adPolicy.canShowIdentifyGuide(phoneNumberInfo, false)) {
                            return;
                        }
                    } else if (adPolicy != null && adPolicy.canShowGuide()) {
                        return;
                    }
                } catch (Exception e3) {
                    // A failure ends here when the guide is shown; otherwise the outer handlers take it
                    if (adPolicy == null || !adPolicy.canShowGuide()) {
                        // Java's precise rethrow lets e3 leave only as IOException, JSONException
                        // or an unchecked exception; an unchecked one passes both outer catches
                        // and leaves handleCall.
                        throw e3;
                    }
                    e3.printStackTrace();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // After an IOException the card carries only the raw number and, for a contact,
                // the contact name or the number; a stored type of -1 ends with code 11 and
                // "num_oth_out".
                phoneNumberInfo = new PhoneNumberInfo();
                phoneNumberInfo.number = phoneNumber;
                if (CallMessage.isContact()) {
                    phoneNumberInfo.name = CallMessage.getContactName() == null ? phoneNumber : CallMessage.getContactName();
                }
                int intValue = NumberInfoStore.getNumberType(phoneNumber);
                if (intValue == -1) {
                    CallCardLauncher.launchCardWithOptions(phoneNumberInfo, AppContext.getPid(),
                            11, "num_oth_out", false, true);
                    return;
                }
                phoneNumberInfo.type = intValue;
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // Null here means the lookup returned null or threw a JSONException.
            if (phoneNumberInfo == null) {
                phoneNumberInfo = new PhoneNumberInfo();
                int intValue2 = NumberInfoStore.getNumberType(phoneNumber);
                if (intValue2 != -1) {
                    phoneNumberInfo.type = intValue2;
                }
            }
            // An incomplete record is discarded and rebuilt from the raw number; a stored type of
            // -1 ends with code 10 and "num_oth".
            if (TextUtils.isEmpty(phoneNumberInfo.internationalNumber)) {
                new StringBuilder("去电服务器返回数据，但数据不完整:")
                        .append(phoneNumberInfo);
                phoneNumberInfo = new PhoneNumberInfo();
                phoneNumberInfo.number = phoneNumber;
                if (CallMessage.isContact()) {
                    phoneNumberInfo.name = CallMessage.getContactName() == null ? phoneNumber : CallMessage.getContactName();
                }
                int intValue3 = NumberInfoStore.getNumberType(phoneNumber);
                if (intValue3 == -1) {
                    CallCardLauncher.launchCardWithOptions(phoneNumberInfo, AppContext.getPid(),
                            10, "num_oth", false, true);
                    return;
                }
                phoneNumberInfo.type = intValue3;
            }
            phoneNumberInfo.number = phoneNumber;
            Context context = AppContext.getContext();
            // Contacts get code 8 with the contact name or the number.
            if (CallMessage.isContact()) {
                phoneNumberInfo.name = (CallMessage.getContactName() != null ?
                        CallMessage.getContactName() : phoneNumber);
                CallCardLauncher.launchCardWithOptions(phoneNumberInfo, AppContext.getPid(),
                        8, "num_oc", false, true);
            } else {
                // Type 14 gets code 14 only with a context and overlay permission; without them it
                // falls through and, being positive, gets code 15.
                if (phoneNumberInfo.type == 14 && context != null) {
                    OverlayPermissionChecker.getInstance();
                    if (OverlayPermissionUtils.hasOverlayPermission(context)) {
                        CallCardLauncher.launchCardWithOptions(phoneNumberInfo, AppContext.getPid(),
                                14, "num_oc", false, true);
                        return;
                    }
                }
                // Example: type 0 with no label or name takes code 9; a name alone is enough for
                // code 15.
                if (phoneNumberInfo.type <= 0 && TextUtils.isEmpty(phoneNumberInfo.label) &&
                        TextUtils.isEmpty(phoneNumberInfo.name)) {
                    CallCardLauncher.launchCardWithOptions(phoneNumberInfo, AppContext.getPid(),
                            9, "num_os", false, true);
                } else {
                    CallCardLauncher.launchCardWithOptions(phoneNumberInfo, AppContext.getPid(),
                            15, "num_os", false, true);
                }
            }
        } else {
            SdkUtils.logEvent("internetno");
        }
    }
}
