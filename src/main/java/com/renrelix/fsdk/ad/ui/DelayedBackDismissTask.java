/*
 * Runs the manager's back dismissal once BackKeyListener's posted delay ends, reaching the manager
 * through that listener.
 */
package com.renrelix.fsdk.ad.ui;

final class DelayedBackDismissTask implements Runnable {
    final BackKeyListener listener;

    DelayedBackDismissTask(BackKeyListener backKeyListener) {
        this.listener = backKeyListener;
    }

    @Override
    public final void run() {
        this.listener.manager.onBackDismissed();
    }
}
