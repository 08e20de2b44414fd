/*
 * Runnable posted by SwipeManager.postSetEnabled that hands its stored flag to the controller's
 * showTriggerView on the main thread.
 */
package com.daldato.lazyswipe;

class EnableSwipeRunnable implements Runnable {
    final SwipeManager mManager;
    final boolean mEnable;

    EnableSwipeRunnable(SwipeManager ctrl, boolean enable) {
        mManager = ctrl;
        mEnable = enable;
    }

    @Override
    public void run() {
        mManager.mController.showTriggerView(mEnable);
    }

}
