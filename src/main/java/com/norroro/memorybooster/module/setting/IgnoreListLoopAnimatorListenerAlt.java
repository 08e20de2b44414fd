/*
 * Loops an animation while the activity is loading: when an animation ends and the loading flag is
 * still set, it starts the animator passed to its constructor again. The other three callbacks are
 * empty.
 */
package com.norroro.memorybooster.module.setting;

import android.animation.Animator;
import android.animation.ValueAnimator;

class IgnoreListLoopAnimatorListenerAlt implements Animator.AnimatorListener {
    final IgnoreListActivity activity;
    final ValueAnimator animator;

    IgnoreListLoopAnimatorListenerAlt(IgnoreListActivity activity, ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Once loading is false, the current cycle ends and no new one starts.
        if (activity.loading) {
            animator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
