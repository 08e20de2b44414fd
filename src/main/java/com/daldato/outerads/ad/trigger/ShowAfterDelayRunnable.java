/*
 * Runs one second after reloadAd starts a load. It marks that second as passed, which
 * TriggerAdListener needs before it will show anything. If the ad has already loaded, it shows the
 * card here and stops the animation.
 */
package com.daldato.outerads.ad.trigger;

import com.duapps.ad.base.LogHelper;

class ShowAfterDelayRunnable implements Runnable {
    final TriggerAdActivity activity;

    ShowAfterDelayRunnable(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogHelper.d("TriggerAdActivity", "mLoadingHandler.postDelayed run");
        activity.passedOneSecond = true;
        // Show card immediately
        if (activity.nativeAd.getDuAdData() != null) {
            activity.showAd();
            activity.animatorSet.cancel();
        }
    }
}
