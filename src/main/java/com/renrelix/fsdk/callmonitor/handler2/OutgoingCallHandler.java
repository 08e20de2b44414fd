/*
 * Builds a card for calls that CallMessage reports as a contact. It looks the number up and lets a
 * stored NumberInfoStore type override the lookup's type. When the lookup fails or lacks an
 * international number, it falls back to a minimal record of the raw number and contact name. In
 * those fallbacks a stored type of -1 ends in a generic card via launchCardWithOptions; otherwise
 * the card goes out with the contact name and the incoming flag.
 */
package com.renrelix.fsdk.callmonitor.handler2;

import android.text.TextUtils;

import com.renrelix.fsdk.ad.guide.GuidePolicy;
import com.renrelix.fsdk.ad.ui.CallCardLauncher;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.NumberInfoStore;

import java.io.IOException;

import org.json.JSONException;

public final class OutgoingCallHandler extends CallRequestHandler {
    public OutgoingCallHandler(GuidePolicy guidePolicy) {
        super(guidePolicy);
    }

    protected final void handle() {
        String phoneNumber = this.phoneNumber;
        boolean incoming = this.incoming;
        SdkConfig.getInstance();
        PhoneNumberInfo lookupNumber = null;
        int intValue;
        try {
            lookupNumber = NumberLookup.lookupNumber(phoneNumber);
            intValue = NumberInfoStore.getNumberType(phoneNumber);
            // A stored type of -1 is treated as none, so the lookup's own type is kept.
            if (intValue != -1 && lookupNumber != null) {
                lookupNumber.type = intValue;
            }
        } catch (IOException e) {
            e.printStackTrace();
            lookupNumber = new PhoneNumberInfo();
            lookupNumber.number = phoneNumber;
            // The contact name is used when present, the raw number otherwise.
            if (CallMessage.isContact()) {
                lookupNumber.name = CallMessage.getContactName() == null ? phoneNumber : CallMessage.getContactName();
            }
            intValue = NumberInfoStore.getNumberType(phoneNumber);
            if (intValue == -1) {
                CallCardLauncher.launchCardWithOptions(lookupNumber, AppContext.getPid(), 11, "num_oth_out", incoming, false);
                return;
            }
            lookupNumber.type = intValue;
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        // Reached when the lookup returned null, or threw a JSONException before assigning.
        if (lookupNumber == null) {
            lookupNumber = new PhoneNumberInfo();
            intValue = NumberInfoStore.getNumberType(phoneNumber);
            if (intValue != -1) {
                lookupNumber.type = intValue;
            }
        }
        // A record missing its international number is replaced entirely, dropping any name, label
        // or type from the lookup, and rebuilt as in the IOException case.
        if (TextUtils.isEmpty(lookupNumber.internationalNumber)) {
            lookupNumber = new PhoneNumberInfo();
            lookupNumber.number = phoneNumber;
            if (CallMessage.isContact()) {
                lookupNumber.name = CallMessage.getContactName() == null ? phoneNumber : CallMessage.getContactName();
            }
            intValue = NumberInfoStore.getNumberType(phoneNumber);
            if (intValue == -1) {
                CallCardLauncher.launchCardWithOptions(lookupNumber, AppContext.getPid(), 10, "num_oth", incoming, false);
                return;
            }
            lookupNumber.type = intValue;
        }
        // The name is overwritten on every path that gets this far, so a name from the lookup
        // never reaches the card.
        lookupNumber.name = CallMessage.getContactName() == null ? phoneNumber : CallMessage.getContactName();
        lookupNumber.number = phoneNumber;
        if (incoming) {
            CallCardLauncher.launchCardFromCall(lookupNumber, AppContext.getPid(), 7, "num_cr", true);
        } else {
            CallCardLauncher.launchCardFromCall(lookupNumber, AppContext.getPid(), 4, "num_ca", false);
        }
    }

    protected final boolean canHandle() {
        return CallMessage.isContact();
    }
}
