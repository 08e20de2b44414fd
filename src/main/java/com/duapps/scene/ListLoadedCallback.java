/*
 * UI-thread half of the running-task load: dismisses the progress dialog first, then shows the
 * task list that ListLoadTask collected.
 */
package com.duapps.scene;

import java.util.ArrayList;

class ListLoadedCallback implements Runnable {
    final ListLoadTask task;
    final ArrayList list;

    ListLoadedCallback(ListLoadTask task, ArrayList list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        task.activity.dismissProgressDialog();
        task.activity.showAppList(list);
    }
}
