/*
 * On each frame, copies the animated value into the view's controlY and requests a redraw; the
 * cast requires the animator to produce Integer values.
 */
package com.duapps.resultcard.ui;

class SpringRopeUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    SpringRopeUpdateListener(SpringRopeView view) {
        this.view = view;
    }

    final SpringRopeView view;

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        view.controlY = value;
        view.postInvalidate();
    }
}
