/*
 * Per-row listener that ChildrenAnimRunnable attaches to each row animator. It reveals its row on
 * start. It forwards only the first row's start and the last row's end to the runnable's shared
 * listener, so that listener sees the staggered group as one animation.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.view.View;

class ChildAnimListener implements Animator.AnimatorListener {
    final ChildrenAnimRunnable parentRunnable;
    final View childView;
    final int index;
    final int count;

    ChildAnimListener(ChildrenAnimRunnable runnable, View view, int index, int count) {
        this.parentRunnable = runnable;
        this.childView = view;
        this.index = index;
        this.count = count;
    }

    public void onAnimationStart(Animator animation) {
        this.childView.setVisibility(View.VISIBLE);
        // Index 0 has the shortest start delay, so its start marks the group start.
        if (this.index == 0 && this.parentRunnable.listener != null) {
            this.parentRunnable.listener.onAnimationStart(animation);
        }
    }

    public void onAnimationEnd(Animator animation) {
        // count is the number of animated rows; with equal durations, the row at count - 1 has the
        // longest delay and ends last; e.g. count 3 forwards the end on index 2.
        if (this.index == this.count - 1 && this.parentRunnable.listener != null) {
            this.parentRunnable.listener.onAnimationEnd(animation);
        }
    }

    /**
     * Cancel and repeat are forwarded for every row, so the outer listener may receive them more
     * than once.
     */
    public void onAnimationCancel(Animator animation) {
        if (this.parentRunnable.listener != null) {
            this.parentRunnable.listener.onAnimationCancel(animation);
        }
    }

    public void onAnimationRepeat(Animator animation) {
        if (this.parentRunnable.listener != null) {
            this.parentRunnable.listener.onAnimationRepeat(animation);
        }
    }
}
