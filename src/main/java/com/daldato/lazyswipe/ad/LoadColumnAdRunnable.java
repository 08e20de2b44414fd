/*
 * Starts the column native ad load on the thread that ColumnAdCardManager.loadAd creates.
 */
package com.daldato.lazyswipe.ad;

class LoadColumnAdRunnable implements Runnable {
    final ColumnAdCardManager manager;

    LoadColumnAdRunnable(ColumnAdCardManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.nativeAd.load();
    }
}
