/*
 * Runnable that calls refresh on the given view when it runs.
 */
package com.lemon.sweetcandy.ui;

class DelayedCheckTask implements Runnable {
    final HealthMakeSlideView view;

    DelayedCheckTask(HealthMakeSlideView view) {
        this.view = view;
    }

    public void run() {
        view.refresh();
    }
}
