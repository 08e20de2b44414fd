/*
 * Sets circle1's X and Y scale to the same animated value on every frame, keeping its shape while
 * it grows and shrinks. The value is cast to float, so the animator must produce Floats.
 */
package com.norroro.memorybooster.module.setting;

import android.animation.ValueAnimator;

class IgnoreListPrimaryScaleUpdaterAlt implements ValueAnimator.AnimatorUpdateListener {
    final IgnoreListActivity activity;

    IgnoreListPrimaryScaleUpdaterAlt(IgnoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        activity.circle1.setScaleX(value);
        activity.circle1.setScaleY(value);
    }
}
