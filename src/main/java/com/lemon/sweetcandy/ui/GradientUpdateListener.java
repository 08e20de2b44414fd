/*
 * Update listener that moves the hint's shimmer gradient to each animated fraction and redraws. It
 * does nothing until the shader exists, which happens once the view first gets a nonzero size.
 */
package com.lemon.sweetcandy.ui;

import com.nineoldandroids.animation.ValueAnimator;

class GradientUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideUnSweetHintView view;

    GradientUpdateListener(SlideUnSweetHintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.shader != null) {
            float progress = (Float) animation.getAnimatedValue();
            view.setGradientPositionByProgress(progress);
            view.invalidate();
        }
    }
}
