/*
 * Handles the close button: reports the tap, drops the pending one-second show so it cannot run
 * against a finishing activity, then finishes. onDestroy may then report a failed show.
 */
package com.daldato.outerads.ad.trigger;

import android.view.View;

import com.daldato.outerads.StatsReporter;

/**
 * Listener for close button of the trigger ad.
 */
class TriggerCloseClickListener implements View.OnClickListener {
    final TriggerAdActivity activity;

    TriggerCloseClickListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportTriggerEvent(activity, "taac", "tacc");
        activity.handler.removeCallbacksAndMessages(null);
        activity.finish();
    }
}
