/*
 * Runnable that moves the clean view into the CLEAN state when it runs.
 */
package com.lemon.sweetcandy.ui;

class CleanStartTask implements Runnable {
    final MakeCleanView view;

    CleanStartTask(MakeCleanView view) {
        this.view = view;
    }

    public void run() {
        view.setState(CleanState.CLEAN);
    }
}
