/*
 * Slides the visible rows of the controller's list in from the right. Each row starts shifted
 * right, then animates translationX back to 0 with a 100 ms stagger per row, and the caller's
 * listener is notified through ChildAnimListener. It measures child widths, so it needs the list
 * laid out.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 子项的动画任务
 */
class ChildrenAnimRunnable implements Runnable {
    final BoostItemsController owner;
    final Animator.AnimatorListener listener;

    ChildrenAnimRunnable(BoostItemsController controller, Animator.AnimatorListener listener) {
        this.owner = controller;
        this.listener = listener;
    }

    public void run() {
        // With no child views there is nothing to measure; the list is shown and onAnimationEnd is
        // called with a null animator, so listeners must accept null.
        if (owner.listView.getChildCount() == 0) {
            owner.listView.setVisibility(View.VISIBLE);
            if (this.listener != null) {
                this.listener.onAnimationEnd(null);
            }
            return;
        }

        // 屏幕能放下的条目个数
        int windowWidth = owner.listView.getWidth();
        int singleItemWidth = owner.listView.getChildAt(0).getWidth();
        // The extra one covers a partly visible row; e.g. list width 1000 and row width 300 give 3
        // + 1 = 4.
        int itemCount = (windowWidth / singleItemWidth) + 1;

        int animCount;
        // Only rows that fit on screen are animated; any further children keep their current
        // position.
        if (itemCount < owner.listView.getChildCount()) {
            animCount = itemCount;
        } else {
            animCount = owner.listView.getChildCount();
        }
        owner.listView.setVisibility(View.VISIBLE);
        for (int i = 0; i < animCount; i++) {
            View itemView = owner.listView.getChildAt(i);
            // Start offset is the remaining slots times the width; e.g. itemCount 4, i 1, width 300
            // gives 3 * 300 = 900.
            float distance = (float) ((itemCount - i) * singleItemWidth);
            ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationX", new float[]{distance, 0.0f});
            animator.setInterpolator(new DecelerateInterpolator(10.0f));
            animator.addListener(new ChildAnimListener(this, itemView, i, animCount));
            animator.setDuration(3000);
            // The delay grows 100 ms per row, e.g. the fourth row (i 3) starts after 300 ms.
            animator.setStartDelay((long) (i * 100));
            animator.start();
        }
    }
}
