/*
 * Calls the rope view's action callback, if one is set, when the rope animation ends.
 */
package com.duapps.resultcard.ui;

class SpringRopeEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    SpringRopeEndListener(SpringRopeView view) {
        this.view = view;
    }

    final SpringRopeView view;

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        if (view.listener != null) {
            view.listener.onAction();
        }
    }
}
