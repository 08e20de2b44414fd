/*
 * Classifies a number by combining a NumberLookup result, SystemUtils.isSpamNumber and the type
 * stored in NumberInfoStore. It accepts the call for a spam match, or for a complete record of
 * type 13, 14 or 15. canHandle records its findings in the shared lastInfo, also on several paths
 * where it declines, so a following handler can use them. handle then launches a card based on
 * direction and CallTimer duration.
 */
package com.renrelix.fsdk.callmonitor.handler2;

import android.text.TextUtils;

import com.renrelix.fsdk.ad.guide.GuidePolicy;
import com.renrelix.fsdk.ad.ui.CallCardLauncher;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.support.CallTimer;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.NumberInfoStore;

import java.io.IOException;

import org.json.JSONException;

public final class LocalNumberLookupHandler extends CallRequestHandler {
    public LocalNumberLookupHandler(GuidePolicy guidePolicy) {
        super(guidePolicy);
    }

    protected final boolean canHandle() {
        try {
            // A null result and a thrown IOException or JSONException each take their own path
            // below; all three fall back to isSpamNumber and then to the stored type.
            PhoneNumberInfo lookupNumber = NumberLookup.lookupNumber(this.phoneNumber);
            PhoneNumberInfo phoneNumberInfo;
            if (lookupNumber == null) {
                phoneNumberInfo = new PhoneNumberInfo();
                lastInfo = phoneNumberInfo;
                // A spam match alone is enough to accept: type 14 with the number and its
                // international form filled in.
                if (SystemUtils.isSpamNumber(this.phoneNumber)) {
                    phoneNumberInfo.number = this.phoneNumber;
                    phoneNumberInfo.internationalNumber = SystemUtils.toInternationalNumber(this.phoneNumber);
                    phoneNumberInfo.type = 14;
                } else {
                    // Without a spam match the call is declined, but a positive stored type is
                    // still kept in lastInfo; this path never assigns number, so a later non-empty
                    // number check such as CachedNumberHandler.canHandle does not pass on it.
                    int intValue = NumberInfoStore.getNumberType(this.phoneNumber);
                    if (intValue > 0) {
                        phoneNumberInfo.internationalNumber = SystemUtils.toInternationalNumber(this.phoneNumber);
                        phoneNumberInfo.type = intValue;
                    }
                    return false;
                }
            } else {
                // The lookup's own type is replaced by 14 on a spam match, or by a positive stored
                // type; a stored type of 0 or below leaves it as returned.
                if (SystemUtils.isSpamNumber(this.phoneNumber)) {
                    lookupNumber.type = 14;
                } else {
                    int intValue2 = NumberInfoStore.getNumberType(this.phoneNumber);
                    if (intValue2 > 0) {
                        lookupNumber.type = intValue2;
                    }
                }
                lastInfo = lookupNumber;
                // A record without an international number is declined but stays in lastInfo
                // without the raw number copied in.
                if (TextUtils.isEmpty(lastInfo.internationalNumber)) {
                    return false;
                }
                lastInfo.number = this.phoneNumber;
                // Example: lookup type 0 with stored type 15 becomes 15 and is accepted; stored
                // type 3 becomes 3 and is declined, leaving a numbered lastInfo for the next
                // handler.
                if (!(lastInfo.type == 13 ||
                        lastInfo.type == 14 || lastInfo.type == 15)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (SystemUtils.isSpamNumber(this.phoneNumber)) {
                PhoneNumberInfo phoneNumberInfo2 = new PhoneNumberInfo();
                phoneNumberInfo2.type = 14;
                phoneNumberInfo2.number = this.phoneNumber;
                phoneNumberInfo2.internationalNumber = SystemUtils.toInternationalNumber(this.phoneNumber);
                lastInfo = phoneNumberInfo2;
                return true;
            }
            int intValue3 = NumberInfoStore.getNumberType(this.phoneNumber);
            if (intValue3 > 0) {
                PhoneNumberInfo phoneNumberInfo3 = new PhoneNumberInfo();
                phoneNumberInfo3.internationalNumber = SystemUtils.toInternationalNumber(this.phoneNumber);
                phoneNumberInfo3.type = intValue3;
                lastInfo = phoneNumberInfo3;
            }
            return false;
        } catch (JSONException e2) {
            e2.printStackTrace();
            if (SystemUtils.isSpamNumber(this.phoneNumber)) {
                PhoneNumberInfo phoneNumberInfo4 = new PhoneNumberInfo();
                phoneNumberInfo4.type = 14;
                phoneNumberInfo4.number = this.phoneNumber;
                phoneNumberInfo4.internationalNumber = SystemUtils.toInternationalNumber(this.phoneNumber);
                lastInfo = phoneNumberInfo4;
                return true;
            }
            int intValue4 = NumberInfoStore.getNumberType(this.phoneNumber);
            if (intValue4 > 0) {
                PhoneNumberInfo phoneNumberInfo5 = new PhoneNumberInfo();
                phoneNumberInfo5.internationalNumber = SystemUtils.toInternationalNumber(this.phoneNumber);
                phoneNumberInfo5.type = intValue4;
                lastInfo = phoneNumberInfo5;
            }
            return false;
        }
    }

    protected final void handle() {
        // With incoming false and type 15 nothing is launched. Otherwise incoming true takes
        // "num_sr", and incoming false splits at a duration of 60000: 59999 takes "num_sa", 60000
        // takes "num_sas".
        if (lastInfo.type != 15 || this.incoming) {
            PhoneNumberInfo phoneNumberInfo = lastInfo;
            SdkConfig.getInstance();
            boolean incoming = this.incoming;
            long duration = CallTimer.getInstance().getDuration();
            if (incoming) {
                CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 1, "num_sr", incoming);
            } else if (duration < 60000L) {
                CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 2, "num_sa", incoming);
            } else {
                CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 2, "num_sas", incoming);
            }
        }
    }
}
