/*
 * Runnable posted by SwipeManager.postUpdate that removes the controller's trigger view on the
 * main thread.
 */
package com.daldato.lazyswipe;

class DisableSwipeRunnable implements Runnable {

    final SwipeManager mManager;

    DisableSwipeRunnable(SwipeManager ctrl) {
        mManager = ctrl;
    }

    @Override
    public void run() {
        mManager.mController.removeTriggerView();
    }

}
