package com.daldato.lazyswipe;

/**
 * Loads the native ad of the ad column once the panel is laid out.
 */
class DelayedUpdateTask implements Runnable {
    final FullScreenWindowManager owner;

    DelayedUpdateTask(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adColumnLoader.loadAd(owner.createAdLoadListener());
    }
}
