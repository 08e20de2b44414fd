/*
 * Drives the result area and springView from one animated value, moving the area's top margin by
 * 2000 pixels per unit of value.
 */
package com.duapps.resultcard.ui;

class SpringUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    final MultiCardResultPageLayout layout;
    private boolean springDone;

    SpringUpdateListener(MultiCardResultPageLayout l) {
        springDone = false;
        layout = l;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        layout.setResultAreaTopMargin((int) (2000f * value));
        // Below 0.1, the spring starts only once, guarded by springDone; at 0.1 or above,
        // springView follows the value, and 0.5 puts the margin at 1000.
        if (value < 0.1f) {
            if (!springDone) {
                layout.springView.startSpring();
                springDone = true;
            }
        } else {
            layout.springView.setSpringPosition(value);
        }
    }
}
