/*
 * Restarts the animator passed to its constructor at the end of each animation it listens to, as
 * long as the activity's loading flag stays true. This turns a single run into a loop that lasts
 * while loading goes on. The other callbacks are empty.
 */
package com.norroro.memorybooster.module.setting;

import android.animation.Animator;
import android.animation.ValueAnimator;

class IgnoreListPrimaryLoopAnimatorListenerAlt implements Animator.AnimatorListener {
    final IgnoreListActivity activity;
    final ValueAnimator animator;

    IgnoreListPrimaryLoopAnimatorListenerAlt(IgnoreListActivity activity, ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When loading has become false, the animator is not started again and the loop ends after
        // this cycle.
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
