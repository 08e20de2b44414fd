/*
 * Relays the wall loader's callbacks to AdCardManager with the type and refresh flag fixed when
 * loadCard created it. A loaded card goes to onCardLoaded. An error is logged and reaches
 * onLoadError, which reports it and shows a placeholder, only for refresh loads.
 */
package com.daldato.lazyswipe.ad;

import com.daldato.lazyswipe.ad.extra.AdCardLoadListener;
import com.daldato.lazyswipe.ad.extra.BaseCardView;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.duapps.ad.AdError;

class WallCardLoadListener implements AdCardLoadListener {
    final AdCardManager manager;
    final String cardType;
    final boolean refresh;

    WallCardLoadListener(AdCardManager manager, String cardType, boolean refresh) {
        this.manager = manager;
        this.cardType = cardType;
        this.refresh = refresh;
    }

    @Override
    public void onAdCardLoaded(BaseCardView card) {
        manager.onCardLoaded(card, cardType, refresh);
    }

    @Override
    public void onAdCardError(AdError error) {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardMgr", "load wall ad err :" + error.getErrorCode());
        }
        if (refresh) {
            manager.onLoadError(cardType, error);
        }
    }
}
