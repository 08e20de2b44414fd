/*
 * Writes each animated value of the counter animator into the fragment's app count text;
 * String.valueOf turns the boxed value into text.
 */
package com.norroro.memorybooster.main;

import android.animation.ValueAnimator;

/**
 * 文本变化监听
 */
class CounterTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BoostMainFragment fragment;

    CounterTextUpdater(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.appCountText.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
