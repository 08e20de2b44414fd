/*
 * Scales the star view's check view on both axes with each animated value. The first time the
 * value reaches zero or below, it fires the star view's completion listener, if one is set.
 * Clearing armed at that point stops later frames from firing it again.
 */
package com.norroro.memorybooster.module.landingpage;

import android.animation.ValueAnimator;

import com.nineoldandroids.view.ViewHelper;

class StarFadeOutListener implements ValueAnimator.AnimatorUpdateListener {
    final CompleteMarkStarView starView;
    boolean armed;

    StarFadeOutListener(CompleteMarkStarView starView) {
        this.starView = starView;
        this.armed = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        ViewHelper.setScaleX(this.starView.checkView, value);
        ViewHelper.setScaleY(this.starView.checkView, value);
        if (value <= 0.0f && this.armed) {
            this.armed = false;
            if (this.starView.animationListener != null) {
                this.starView.animationListener.onComplete();
            }
        }
    }
}
