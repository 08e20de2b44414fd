/*
 * Rebuilds the display: clears every card first, stores the key card shown with 111 as the header
 * view, shows the background card and registers the screen receiver.
 */
package com.renrelix.fsdk.ad.ui;

final class RefreshAdViewTask implements Runnable {
    final AdCardManager manager;

    RefreshAdViewTask(AdCardManager adCardManager) {
        this.manager = adCardManager;
    }

    @Override
    public final void run() {
        this.manager.hideAndRemoveAll();
        this.manager.headerView = this.manager.showKeyCard(111);
        this.manager.showBackgroundCard();
        ScreenStateReceiver.register(this.manager.context);
    }
}
