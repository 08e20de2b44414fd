/*
 * Runs off the UI thread to gather the running tasks, then posts the list to ListLoadedCallback on
 * the UI thread, which closes the progress dialog and shows the list.
 */
package com.duapps.scene;

import com.duapps.scene.process.RunningTask;
import com.duapps.scene.process.TaskListMgr;

import java.util.ArrayList;

class ListLoadTask implements Runnable {
    final LandingPageActivity activity;

    ListLoadTask(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<RunningTask> list = (ArrayList<RunningTask>) TaskListMgr.getRunningTasks(SceneManager2.getAppContext());
        activity.runOnUiThread(new ListLoadedCallback(this, list));
    }
}
