/*
 * Runnable that, on the static AdCardManager instance, hides all cards and then reloads the ad.
 */
package com.renrelix.fsdk.ad.ui;

final class AdPreloadTask implements Runnable {
    final AdCardManager manager;

    AdPreloadTask(AdCardManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AdCardManager.instance.hideAll();
        AdCardManager.instance.reloadAd();
    }
}
