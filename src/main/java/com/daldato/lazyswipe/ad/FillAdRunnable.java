/*
 * Runs on WorkExecutor from AdCardManager.fillAd and asks the matching loader to fill its cache:
 * "big" goes to the big-card loader, "wall" to the wall loader, and any other type is ignored.
 */
package com.daldato.lazyswipe.ad;

import com.daldato.lazyswipe.util.DuSwipeLog;

class FillAdRunnable implements Runnable {
    final AdCardManager manager;
    final String type;

    FillAdRunnable(AdCardManager manager, String type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void run() {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardMgr", "fill ad type :" + type);
        }
        if ("big".equals(type)) {
            manager.bigAdLoader.fill();
        } else if ("wall".equals(type)) {
            manager.wallAdLoader.fill();
        }
    }
}
