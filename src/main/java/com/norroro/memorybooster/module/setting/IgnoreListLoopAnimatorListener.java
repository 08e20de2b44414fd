/*
 * Turns a finite animation into a loop: each time an animation it listens to ends, it restarts the
 * animator given at construction, as long as the activity's loading flag is still true. The start,
 * cancel and repeat callbacks do nothing.
 */
package com.norroro.memorybooster.module.setting;

import android.animation.Animator;
import android.animation.ValueAnimator;

class IgnoreListLoopAnimatorListener implements Animator.AnimatorListener {
    final IgnoreListActivity activity;
    final ValueAnimator animator;

    IgnoreListLoopAnimatorListener(IgnoreListActivity activity, ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is checked at each end, so the loop stops after the first cycle that ends once
        // loading is false.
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
