/*
 * Runnable that starts the layout animation of the run-app background view's icon grid when it
 * runs.
 */
package com.norroro.memorybooster.module.landingpage;

class StartLayoutAnimationRunnable implements Runnable {
    final LandingPageRunAppBackgroundView view;

    StartLayoutAnimationRunnable(LandingPageRunAppBackgroundView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.iconGrid.startLayoutAnimation();
    }
}
