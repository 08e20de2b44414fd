/*
 * Delayed step of the star animation that StarFillListener posts; when run, it makes the fill
 * listener's star view play its hide animation.
 */
package com.norroro.memorybooster.module.landingpage;

class DelayedStarStart implements Runnable {
    final StarFillListener fillListener;

    DelayedStarStart(StarFillListener fillListener) {
        this.fillListener = fillListener;
    }

    @Override
    public void run() {
        this.fillListener.starView.playHideAnimation();
    }
}
