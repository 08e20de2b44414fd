/*
 * Animator listener that marks the view's animation as unfinished and shows its animation view
 * when it starts. When it ends, it marks the animation finished, updates the views with false, and
 * calls the completion callback if one is set.
 */
package com.lemon.sweetcandy.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FadeAnimatorListener extends AnimatorListenerAdapter {
    final HealthMakeSlideView view;

    FadeAnimatorListener(HealthMakeSlideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.animationFinished = false;
        view.animationView.setVisibility(0);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animationFinished = true;
        view.updateViews(this.view.getContext(), false);
        if (view.callback != null) {
            view.callback.onComplete();
        }
    }
}
