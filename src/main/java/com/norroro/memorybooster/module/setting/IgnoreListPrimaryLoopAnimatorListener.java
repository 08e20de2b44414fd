/*
 * Keeps an animation repeating during loading by restarting the animator passed to its constructor
 * whenever an animation it listens to ends, as long as the activity's loading flag is true. Its
 * start, cancel and repeat callbacks are left empty.
 */
package com.norroro.memorybooster.module.setting;

import android.animation.Animator;
import android.animation.ValueAnimator;

class IgnoreListPrimaryLoopAnimatorListener implements Animator.AnimatorListener {
    final IgnoreListActivity activity;
    final ValueAnimator animator;

    IgnoreListPrimaryLoopAnimatorListener(IgnoreListActivity activity, ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is read again at every end, so clearing it stops the loop after the cycle that
        // is running.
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
