/*
 * Increments today's "identify" counter, keyed by a yyyy-MM-dd date string, and launches the
 * identify card only while the returned value is below 3. Missed calls use showType 4 and other
 * calls use 3. Each launch records the card guide time.
 */
package com.renrelix.fsdk.ad.guide;

import com.renrelix.fsdk.ad.ui.CallCardLauncher;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

final class IdentifySceneTask implements Runnable {
    final GuideDisplayPolicy owner;
    final boolean isMiss;
    final PhoneNumberInfo info;


    IdentifySceneTask(GuideDisplayPolicy owner,boolean isMiss, PhoneNumberInfo info) {
        this.owner = owner;
        this.isMiss = isMiss;
        this.info = info;
    }

    public final void run() {
        // The date uses the device's default time zone, so the counter resets at local midnight.
        String date = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        SdkConfig.getInstance();
        if(SdkConfig.incrementCounter(date, "identify") < 3) {
            if(this.isMiss) {
                CallCardLauncher.launchCard(4, isMiss, this.info);
            } else {
                CallCardLauncher.launchCard(3, isMiss, this.info);
            }

            SdkConfig.getInstance();
            SdkConfig.markCardGuideTime();
        }
    }
}
