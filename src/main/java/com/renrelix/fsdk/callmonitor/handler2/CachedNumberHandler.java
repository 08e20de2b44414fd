/*
 * Chooses and launches a call card from the shared lastInfo left by earlier handlers in the chain.
 * The card code and tag string depend on whether the number is known, the call direction and the
 * CallTimer duration. canHandle accepts only when lastInfo carries a number. dispatch may still
 * call handle on the chain tail after canHandle refused, which is why handle copes with a null
 * lastInfo or an empty number.
 */
package com.renrelix.fsdk.callmonitor.handler2;

import android.text.TextUtils;

import com.renrelix.fsdk.ad.guide.GuidePolicy;
import com.renrelix.fsdk.ad.ui.CallCardLauncher;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTimer;
import com.renrelix.fsdk.init.AppContext;

public final class CachedNumberHandler extends CallRequestHandler {
    public CachedNumberHandler(GuidePolicy guidePolicy) {
        super(guidePolicy);
    }

    protected final void handle() {
        PhoneNumberInfo phoneNumberInfo = lastInfo;
        boolean incoming = this.incoming;
        long duration = CallTimer.getInstance().getDuration();
        // Reached when dispatch runs this handler as the chain tail without canHandle passing; a
        // fresh info holding just the raw number is launched under "num_oth_out".
        if (phoneNumberInfo == null) {
            phoneNumberInfo = new PhoneNumberInfo();
            phoneNumberInfo.number = this.phoneNumber;
            CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 11, "num_oth_out", incoming);
        } else if (TextUtils.isEmpty(phoneNumberInfo.number)) {
            phoneNumberInfo.number = this.phoneNumber;
            CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 10, "num_oth", incoming);
        } else if (!incoming) {
            // Together the two type tests mean a type of zero or below; with no name either, the
            // number counts as unidentified.
            if (TextUtils.isEmpty(phoneNumberInfo.name) && (phoneNumberInfo.type == 0 || phoneNumberInfo.type <= 0)) {
                CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 5, "num_uka", incoming);
            } else if (duration <= 30000L) {
                CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 3, "num_sga", incoming);
            } else {
                CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 3, "num_sgas", incoming);
            }
        } else if (TextUtils.isEmpty(phoneNumberInfo.name) && (phoneNumberInfo.type == 0 || phoneNumberInfo.type <= 0)) {
            new StringBuilder(" TODO 来电未接未识别陌\u751f电话").append(duration).append("  startTime ")
                    .append(CallTimer.getInstance().startTime);
            CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 7, "num_ukr", incoming);
        } else {
            CallCardLauncher.launchCardFromCall(phoneNumberInfo, AppContext.getPid(), 6, "num_sgr", incoming);
        }
    }

    protected final boolean canHandle() {
        return lastInfo != null && !TextUtils.isEmpty(lastInfo.number);
    }
}
