/*
 * Scales the star view's check view with each animated value. The first frame at 1.0 or above
 * posts DelayedStarStart on the star view with a one-second delay, which then plays the hide
 * animation. The triggered flag stops later frames from posting it again.
 */
package com.norroro.memorybooster.module.landingpage;

import android.animation.ValueAnimator;

import com.nineoldandroids.view.ViewHelper;

class StarFillListener implements ValueAnimator.AnimatorUpdateListener {
    final CompleteMarkStarView starView;
    boolean triggered;

    StarFillListener(CompleteMarkStarView starView) {
        this.starView = starView;
        this.triggered = false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        ViewHelper.setScaleX(this.starView.checkView, value);
        ViewHelper.setScaleY(this.starView.checkView, value);
        if (!this.triggered && value >= 1.0f) {
            this.triggered = true;
            this.starView.postDelayed(new DelayedStarStart(this), 1000L);
        }
    }
}
