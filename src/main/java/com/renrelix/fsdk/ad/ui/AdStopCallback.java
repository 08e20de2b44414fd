/*
 * Makes the same two calls as the hide handler, hideAll first and then stop, whenever the close
 * listener fires.
 */
package com.renrelix.fsdk.ad.ui;

final class AdStopCallback implements CloseListener {
    final AdCardManager manager;

    AdStopCallback(AdCardManager adCardManager) {
        this.manager = adCardManager;
    }

    @Override
    public final void onClose() {
        this.manager.hideAll();
        this.manager.stop();
    }
}
