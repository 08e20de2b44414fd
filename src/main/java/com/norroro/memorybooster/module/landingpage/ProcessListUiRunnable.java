/*
 * UI-thread half of the running-process load: it dismisses the progress indicator and passes the
 * list built by ProcessLoadRunnable to the activity's run-app list display.
 */
package com.norroro.memorybooster.module.landingpage;

import java.util.LinkedList;

class ProcessListUiRunnable implements Runnable {
    final ProcessLoadRunnable parent;
    final LinkedList processes;

    ProcessListUiRunnable(ProcessLoadRunnable parent, LinkedList processes) {
        this.parent = parent;
        this.processes = processes;
    }

    @Override
    public void run() {
        this.parent.activity.dismissProgress();
        this.parent.activity.showRunAppList(this.processes);
    }
}
