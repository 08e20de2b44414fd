/*
 * Decides whether a guide may be shown and, for the scene checks, runs the scene task that
 * launches the card. All four public methods delegate to runIfAllowed. It returns false when the
 * SDK is marked disabled and isSdkNotDisabled is true, when user_guide is unset, or when the user
 * has already accepted. Otherwise it returns true and runs the task only if user_guide is true, a
 * task exists, and no call message is showing.
 */
package com.renrelix.fsdk.ad.guide;

import android.content.SharedPreferences;

import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.UserConsent;
import com.renrelix.fsdk.provider.SettingsStore;

public final class GuideDisplayPolicy implements GuidePolicy {
    /**
     * Worked case: with CardGuide_Time set one day ago, 86400000 ms is not above 259200000 ms, so
     * the task runs if no call message is showing. At four days ago, true returns without running
     * the task. Null preferences count as time 0, and a missing key counts as now.
     */
    private static boolean runIfAllowed(Runnable task) {
        boolean result = false;
        SdkConfig.getInstance();
        if(SdkConfig.isSdkDisabledMarked()) {
            SdkConfig.getInstance();
            if(SdkConfig.isSdkNotDisabled()) {
                return result;
            }
        }

        if(SettingsStore.contains("user_guide") && !UserConsent.isUserAccepted()) {
            if(SettingsStore.getBoolean("user_guide", false) && task != null) {
                long currentTimeMillis = System.currentTimeMillis();
                SdkConfig.getInstance();
                SharedPreferences preferences = SdkConfig.getPreferences();
                // 距上次引导超过 3 天
                if(currentTimeMillis
                        - (preferences == null ? 0L : preferences.getLong("CardGuide_Time", System.currentTimeMillis()))
                        > 259200000L) {
                    return true;
                }
                if(CallMessage.isShowing()) {
                    return true;
                }
                task.run();
            }
            result = true;
        }

        return result;
    }

    public final boolean canShowGuide() {
        return runIfAllowed(null);
    }

    public final boolean canShowSpamGuide(PhoneNumberInfo phoneNumberInfo, boolean isMiss) {
        return this.runIfAllowed(new SpamSceneTask(this,isMiss,phoneNumberInfo));
    }

    public final boolean canShowIdentifyGuide(PhoneNumberInfo phoneNumberInfo, boolean isMiss) {
        return this.runIfAllowed(new IdentifySceneTask(this,isMiss,phoneNumberInfo));
    }

    public final boolean canShowStrangeGuide(PhoneNumberInfo number, boolean isMiss) {
        return this.runIfAllowed(new StrangeSceneTask(this,isMiss,number));
    }
}
