/*
 * Runnable that, when run, starts the shake animation on the ad card container it holds.
 */
package com.daldato.lazyswipe.ui;

class AdCardRefresher implements Runnable {

    final AdCardContainer container;

    AdCardRefresher(AdCardContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.startShake();
    }
}
