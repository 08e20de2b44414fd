/*
 * Receives load results for the trigger ad created in reloadAd and, together with
 * ShowAfterDelayRunnable, decides when the card appears.
 */
package com.daldato.outerads.ad.trigger;

import com.daldato.outerads.StatsReporter;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;

/**
 * Load callback of the trigger native ad.
 */
class TriggerAdListener extends DuAdListener {
    final TriggerAdActivity activity;

    TriggerAdListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DuNativeAd ad, AdError error) {
        // The error code is appended to the event name, so code 3 reports as tale_3.
        StatsReporter.reportTriggerEvent(activity, "taac", "tale_" + error.getErrorCode());
    }

    @Override
    public void onAdLoaded(DuNativeAd ad) {
        LogHelper.d("TriggerAdActivity", "mPassedOneSec : "+ activity.passedOneSecond + ", mSet.isRunning(): "+
                activity.animatorSet.isRunning() + ", isFinishing() : " + activity.isFinishing());
        // A load before the first second is left to ShowAfterDelayRunnable. After it, a running
        // animation means the card shows and the animation stops. A stopped animation shows the
        // card only after a refresh.
        if (activity.passedOneSecond && !activity.isFinishing()) {
            if (activity.animatorSet.isRunning()) {
                activity.showAd();
                activity.animatorSet.cancel();
            } else {
                if (activity.actionType == 2) {
                    activity.showAd();
                }
            }
        }
    }

    @Override
    public void onClick(DuNativeAd ad) {
        // No-op
    }
}
