/*
 * Second step of the pull chain: refreshes sids and queues the third step on the receiver's
 * handler one minute later.
 */
package com.dl.shell.grid;

import com.dl.shell.scenerydispatcher.log.SceneLog;

/**
 * 二级拉取job
 */
class SecondPullTask implements Runnable {
    /**
     * Gives access to the receiver's handler, which queues the next step.
     */
    final PullAdReceiver receiver;

    SecondPullTask(PullAdReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid" , "pull data 2nd, will pull 3rd after 1 minutes");
        }
        GridLibrary.scheduleSidRefresh();

        // 60,000 ms after this step, or about 90 seconds after the broadcast.
        receiver.handler.postDelayed(new ThirdPullTask(this), 60 * 1000);
    }
}
