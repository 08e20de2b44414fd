/*
 * Handles a click on a wall card: it reports the click as type "wall" with its info string, which
 * reportClick expects as "key#value", then calls stopTrigger(true) on the SwipeManager singleton.
 */
package com.daldato.lazyswipe.ad;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ad.extra.OnAdCardClickListener;
import com.daldato.lazyswipe.util.DuSwipeLog;

class WallCardClickListener implements OnAdCardClickListener {
    final AdCardManager manager;

    WallCardClickListener(AdCardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCardClick(String info) {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardMgr", "small card click, info:" + info);
        }
        manager.reportClick("wall", info);
        SwipeManager.getInstance().stopTrigger(true);
    }
}
