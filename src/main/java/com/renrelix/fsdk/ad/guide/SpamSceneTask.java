/*
 * Launches the spam card for numbers whose type is 13, 14 or 15. A missed call from any of these
 * uses showType 1. An answered call uses showType 2, except type 15, which launches nothing. The
 * card guide time is marked whenever the type matches, even if no card was launched.
 */
package com.renrelix.fsdk.ad.guide;

import com.renrelix.fsdk.ad.ui.CallCardLauncher;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

final class SpamSceneTask implements Runnable {
    final GuideDisplayPolicy owner;
    final  boolean isMiss;
    final  PhoneNumberInfo info;

    SpamSceneTask(GuideDisplayPolicy owner,boolean isMiss, PhoneNumberInfo info) {
        this.owner = owner;
        this.isMiss = isMiss;
        this.info = info;
    }

    public final void run() {
        new StringBuilder("isIntercepSpamScene RUN >> isMiss ").append(this.isMiss);
        int type = this.info.type;
        boolean isSpamType;
        if(type == 13 || type == 14) {
            isSpamType = true;
        } else {
            isSpamType = false;
        }

        if(isSpamType || this.info.type == 15) {
            if(this.isMiss) {
                CallCardLauncher.launchCard(1, isMiss, this.info);
            } else if(this.info.type != 15) {
                CallCardLauncher.launchCard(2, isMiss, this.info);
            }

            SdkConfig.getInstance();
            SdkConfig.markCardGuideTime();
        }
    }
}
