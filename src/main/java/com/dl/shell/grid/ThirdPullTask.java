/*
 * Last step of the pull chain: one more sid refresh, after which nothing else is queued.
 */
package com.dl.shell.grid;

import com.dl.shell.scenerydispatcher.log.SceneLog;

/**
 * 三级拉取job
 */
class ThirdPullTask implements Runnable {
    final SecondPullTask previousTask;

    ThirdPullTask(SecondPullTask previousTask) {
        this.previousTask = previousTask;
    }

    @Override
    public void run() {
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid" , "pull data 3rd");
        }
        // Nothing is posted after this call, so each broadcast yields exactly three refreshes.
        GridLibrary.scheduleSidRefresh();
    }
}
