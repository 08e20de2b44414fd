/*
 * Worker half of the running-process load: it fetches the running apps from ProcessManager, casts
 * the result to a LinkedList, and posts ProcessListUiRunnable with it to the activity's UI thread.
 */
package com.norroro.memorybooster.module.landingpage;

import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.process.RunningAppInfo;

import java.util.LinkedList;

class ProcessLoadRunnable implements Runnable {
    final LandingPageActivity activity;

    ProcessLoadRunnable(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinkedList<RunningAppInfo> processes = (LinkedList) ProcessManager.getRunningApps(false, (byte) 2);
        this.activity.runOnUiThread(new ProcessListUiRunnable(this, processes));
    }
}
