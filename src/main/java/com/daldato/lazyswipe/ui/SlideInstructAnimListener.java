/*
 * Copies each animated value into the view's arcRadius and requests a redraw; postInvalidate lets
 * this run off the UI thread.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.ValueAnimator;

class SlideInstructAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final SlideInstructView view;

    SlideInstructAnimListener(SlideInstructView v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.arcRadius = (Float) animation.getAnimatedValue();
        view.postInvalidate();
    }
}
