/*
 * Drives the circle's grow animation started by showCircleView, in which the animated integer runs
 * from 0 to the circle size.
 */
package com.duapps.search.internal.engine;

import android.animation.ValueAnimator;

import com.duapps.search.internal.utils.ScreenHelper;

class CircleAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatWindowController manager;

    CircleAnimUpdateListener(FloatWindowController manager){
        this.manager = manager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Alpha follows the height as a fraction of the full size. With a circle size of 600, a
        // value of 300 gives alpha 0.5 and height 300.
        manager.circleView.setAlpha(((float) (int) animator.getAnimatedValue()) / ScreenHelper.getCircleSize(manager.appContext));
        manager.circleView.setHeight((int) animator.getAnimatedValue());
    }
}
