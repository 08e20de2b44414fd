/*
 * Posts a request that turns swiping off when run.
 */
package com.daldato.lazyswipe.ui;

import com.daldato.lazyswipe.SwipeManager;

class TriggerHideRunnable implements Runnable {
    final SwipeWindowTriggerView view;

    TriggerHideRunnable(SwipeWindowTriggerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        SwipeManager.getInstance().postSetEnabled(false);
    }
}
