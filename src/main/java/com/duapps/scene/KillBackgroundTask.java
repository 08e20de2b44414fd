/*
 * Runnable that asks the system to kill the background processes of each package in the landing
 * page's running-app list, doing nothing when that list is null.
 */
package com.duapps.scene;

import android.app.ActivityManager;
import android.content.Context;

class KillBackgroundTask implements Runnable {
    final LandingPageActivity activity;

    KillBackgroundTask(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While this class lock is held, no other block synchronized on LandingPageActivity.class
        // can run during the walk over runningApps.
        synchronized (LandingPageActivity.class) {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (activity.runningApps != null) {
                for (int i = 0; i < activity.runningApps.size(); i++) {
                    am.killBackgroundProcesses(activity.runningApps.get(i).packageName);
                }
            }
        }
    }
}
