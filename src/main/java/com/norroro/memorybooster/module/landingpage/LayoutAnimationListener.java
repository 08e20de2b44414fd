/*
 * Waits for the end of the icon grid's layout animation, then calls the DoneCallback if one was
 * given. After that it clears the grid's layout animation listener, so later layout animations on
 * the grid no longer reach it.
 */
package com.norroro.memorybooster.module.landingpage;

import android.view.animation.Animation;

class LayoutAnimationListener implements Animation.AnimationListener {
    final LandingPageRunAppBackgroundView view;
    final DoneCallback callback;

    LayoutAnimationListener(LandingPageRunAppBackgroundView view, DoneCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.callback != null) {
            this.callback.onDone();
        }
        this.view.iconGrid.setLayoutAnimationListener(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
