/*
 * Click handler that queues removal of the trigger view, then closes its activity.
 */
package com.daldato.lazyswipe;

import android.view.View;

class TriggerAreaCloseListener implements View.OnClickListener {

    final TriggerAreaActivity mActivity;

    TriggerAreaCloseListener(TriggerAreaActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is queued, so the activity finishes first. Throws if SwipeManager.init has not run.
        SwipeManager.getInstance().postSetEnabled(false);
        mActivity.finish();
    }
}
