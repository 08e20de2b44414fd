/*
 * When run, loads the app list into the activity's static installedApps field. It then posts
 * message 768 to the activity's handler. Last, it clears the loading flag; the progress animations
 * keep looping only while that flag is set.
 */
package com.norroro.memorybooster.module.setting;

import android.os.Message;

import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.util.AppLog;

class IgnoreListDataLoader implements Runnable {
    final IgnoreListActivity activity;

    IgnoreListDataLoader(IgnoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IgnoreListActivity.installedApps = ProcessManager.getAppList(activity);
        Message msg = activity.handler.obtainMessage();
        // tells the activity that the app list is loaded
        msg.what = 768;
        activity.handler.sendMessage(msg);
        // Cleared after the message is sent; each loop listener sees it the next time its
        // animation ends, so the running cycle finishes before the loop stops.
        activity.loading = false;
        AppLog.log("IgnoreListActivity", "get the data!");
    }
}
