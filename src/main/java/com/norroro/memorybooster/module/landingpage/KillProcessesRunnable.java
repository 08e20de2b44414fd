/*
 * Asks the system ActivityManager to kill the background processes of each entry in the activity's
 * apps list, by process name, while holding the LandingPageActivity class lock.
 */
package com.norroro.memorybooster.module.landingpage;

import android.app.ActivityManager;

class KillProcessesRunnable implements Runnable {
    final LandingPageActivity activity;

    KillProcessesRunnable(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The class lock makes this loop exclusive with any other block synchronized on
        // LandingPageActivity.class; a null apps list makes the run a no-op.
        synchronized (LandingPageActivity.class) {
            ActivityManager am = (ActivityManager) this.activity.getSystemService("activity");
            if (this.activity.apps != null) {
                for (int i = 0; i < this.activity.apps.size(); i++) {
                    am.killBackgroundProcesses(this.activity.apps.get(i).processName);
                }
            }
        }
    }
}
