/*
 * Pulls config on the scheduler's handler thread, records the pull time, and reposts itself every
 * six hours while the scheduler is started.
 */
package com.daldato.lazyswipe.pull;

import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.SwipeSharedPref;

class PullTask implements Runnable {

    final PullScheduler scheduler;
    final SwipeSharedPref settings;

    PullTask(PullScheduler scheduler, SwipeSharedPref settings) {
        this.scheduler = scheduler;
        this.settings = settings;
    }

    @Override
    public void run() {
        if (!scheduler.started || scheduler.puller == null || scheduler.handler == null) {
            return;
        }

        DuSwipeLog.debug("DuSwipePullScheduler", "pull");
        scheduler.puller.pullConfig();

        // The pull time is recorded even when pullConfig fails, so a failed pull waits the full
        // interval before retrying, both here and after a restart.
        settings.setLastPullTime(System.currentTimeMillis());
        scheduler.handler.postDelayed(this, 1000 * 60 * 60 * 6);
    }
}
