/*
 * Close handler that hides every card the manager shows and then stops the manager, in that order.
 */
package com.renrelix.fsdk.ad.ui;

final class AdHideCallback implements CloseListener {
    final AdCardManager manager;

    AdHideCallback(AdCardManager adCardManager) {
        this.manager = adCardManager;
    }

    @Override
    public final void onClose() {
        this.manager.hideAll();
        this.manager.stop();
    }
}
