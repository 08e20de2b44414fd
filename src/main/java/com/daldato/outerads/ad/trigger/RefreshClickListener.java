/*
 * On a refresh tap, reports the event, marks the action as refresh (2) and reloads a new ad.
 * TriggerAdListener lets a refresh show a loaded ad even after the animation has stopped.
 */
package com.daldato.outerads.ad.trigger;

import android.view.View;

import com.daldato.outerads.StatsReporter;

class RefreshClickListener implements View.OnClickListener{
    final TriggerAdActivity activity;

    RefreshClickListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportTriggerEvent(activity, "taac", "tarc2");
        activity.actionType = 2;
        activity.reloadAd();
    }
}
