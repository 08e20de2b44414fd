/*
 * Animator listener that shows the result layout's slide arrow once the animation it is attached
 * to ends, ignoring other events.
 */
package com.duapps.resultcard.ui;

class AnimListenerAdapter extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final MultiCardResultPageLayout layout;

    AnimListenerAdapter(MultiCardResultPageLayout l) {
        layout = l;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        layout.showSlideArrow();
    }
}
