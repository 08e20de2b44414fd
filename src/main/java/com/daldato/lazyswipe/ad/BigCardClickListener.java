/*
 * Reports a big-card click through the manager with the card's info string, then calls
 * stopTrigger(true) on the SwipeManager singleton.
 */
package com.daldato.lazyswipe.ad;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ad.extra.OnAdCardClickListener;
import com.daldato.lazyswipe.util.DuSwipeLog;

class BigCardClickListener implements OnAdCardClickListener {
    final AdCardManager manager;

    BigCardClickListener(AdCardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCardClick(String info) {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardMgr", "big card click");
        }
        manager.reportClick("big", info);
        SwipeManager.getInstance().stopTrigger(true);
    }
}
