/*
 * Adapts the DoneCallback contract to the landing page activity, so that onDone makes the activity
 * show its empty state.
 */
package com.norroro.memorybooster.module.landingpage;

class ActivityDoneCallback implements DoneCallback {
    final LandingPageActivity activity;

    ActivityDoneCallback(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        this.activity.showEmptyState();
    }
}
