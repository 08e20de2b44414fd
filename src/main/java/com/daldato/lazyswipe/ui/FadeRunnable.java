/*
 * Wraps the manager's fadeOut as one Runnable instance, so it can be posted with a delay and later
 * removed by identity.
 */
package com.daldato.lazyswipe.ui;

class FadeRunnable implements Runnable {
    final FloatHelperManager owner;

    FadeRunnable(FloatHelperManager mgr) {
        owner = mgr;
    }

    @Override
    public void run() {
        owner.fadeOut();
    }
}
