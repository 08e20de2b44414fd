/*
 * Counts finished counter animations in the fragment's shared clickCount; only when the count
 * reaches exactly 2 while the clean button is not clickable does it ask the fragment to finish
 * cleaning.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 计数停止监听
 */
class CounterEndListener extends AnimatorListenerAdapter {
    final BoostMainFragment fragment;

    CounterEndListener(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.clickCount++;
        if (fragment.clickCount == 2 && !fragment.cleanButton.isClickable()) {
            fragment.finishCleaning();
        }
    }
}
