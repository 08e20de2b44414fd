/*
 * Carries a loaded card with its type and refresh flag from a loader's callback thread;
 * AdCardManager.onCardLoaded posts it to the container, and run then calls showCard on the main
 * thread.
 */
package com.daldato.lazyswipe.ad;

import com.daldato.lazyswipe.ad.extra.BaseCardView;

class CardLoadedRunnable implements Runnable {
    final AdCardManager manager;
    final BaseCardView view;
    final String type;
    final boolean refresh;

    CardLoadedRunnable(AdCardManager manager, BaseCardView view, String type, boolean refresh) {
        this.manager = manager;
        this.view = view;
        this.type = type;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        manager.showCard(view, type, refresh);
    }
}
