/*
 * Entry point for showing a guide: it carries the showType, missed flag and number info, and hands
 * off through the manager's runOnUiThread to ShowGuideStep.
 */
package com.renrelix.fsdk.ad.guide;

import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;

public final class ShowGuideTask implements Runnable {
    final FloatGuideManager owner;
    final int showType;
    final boolean isMiss;
    final PhoneNumberInfo info;


    public ShowGuideTask(FloatGuideManager owner,int showType, boolean isMiss, PhoneNumberInfo info) {
        this.owner = owner;
        this.showType = showType;
        this.isMiss = isMiss;
        this.info = info;
    }

    public final void run() {
        this.owner.runOnUiThread(new ShowGuideStep(this));
    }
}
