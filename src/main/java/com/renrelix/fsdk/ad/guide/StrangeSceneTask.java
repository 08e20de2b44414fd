/*
 * Launches the strange-number card only for missed calls, and only when incrementing today's
 * "strange" counter returns zero or less, then marks the card guide time. Answered calls still
 * increment the counter, because it is called before isMiss is tested.
 */
package com.renrelix.fsdk.ad.guide;

import com.renrelix.fsdk.ad.ui.CallCardLauncher;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

final class StrangeSceneTask implements Runnable {
    final GuideDisplayPolicy owner;
    final boolean isMiss;
    final PhoneNumberInfo info;


    StrangeSceneTask(GuideDisplayPolicy owner,boolean isMiss, PhoneNumberInfo info) {
        this.owner = owner;
        this.isMiss = isMiss;
        this.info = info;
    }

    public final void run() {
        new StringBuilder("isIntercepStrangeScene RUN >> isMiss ").append(this.isMiss);
        // The date uses the device's default time zone, so each counter key covers one local day.
        String date = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        SdkConfig.getInstance();
        //初始陌生号码开启一次
        if(SdkConfig.incrementCounter(date, "strange") <= 0 && this.isMiss) {
            CallCardLauncher.launchCard(5, this.isMiss, this.info);
            SdkConfig.getInstance();
            SdkConfig.markCardGuideTime();
        }
    }
}
