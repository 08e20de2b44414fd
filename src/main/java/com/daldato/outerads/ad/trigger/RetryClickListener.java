/*
 * Retries from the failure page: reports the tap, marks the action as retry (1), restarts the
 * loading animation and loads the existing ad object again. It skips reloadAd's reset and its
 * one-second delay.
 */
package com.daldato.outerads.ad.trigger;

import android.view.View;

import com.daldato.outerads.StatsReporter;

class RetryClickListener implements View.OnClickListener {
    final TriggerAnimationListener parent;

    RetryClickListener(TriggerAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportTriggerEvent(parent.activity, "taac", "tarc1");
        parent.activity.actionType = 1;
        parent.activity.animatorSet.start();
        parent.activity.nativeAd.load();
    }
}
