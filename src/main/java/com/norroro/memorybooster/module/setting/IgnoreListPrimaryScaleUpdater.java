/*
 * Copies each animated value into circle1's X and Y scale together, so the circle grows and
 * shrinks evenly. The animator must give Float values, or the cast fails.
 */
package com.norroro.memorybooster.module.setting;

import android.animation.ValueAnimator;

class IgnoreListPrimaryScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final IgnoreListActivity activity;

    IgnoreListPrimaryScaleUpdater(IgnoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        activity.circle1.setScaleX(value);
        activity.circle1.setScaleY(value);
    }
}
