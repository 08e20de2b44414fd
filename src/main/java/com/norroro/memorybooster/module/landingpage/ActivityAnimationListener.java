/*
 * Animation listener that reacts only to an animation's end, by telling the landing page activity
 * to show its empty state; start and repeat events do nothing.
 */
package com.norroro.memorybooster.module.landingpage;

import android.view.animation.Animation;

class ActivityAnimationListener implements Animation.AnimationListener {
    final LandingPageActivity activity;

    ActivityAnimationListener(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.showEmptyState();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
