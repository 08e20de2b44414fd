/*
 * Drives the fragment's instrument panel by passing each animated Float to setInstrumentPercent;
 * the animator must produce Float values, or the cast fails.
 */
package com.norroro.memorybooster.main;

import android.animation.ValueAnimator;

/**
 * 数据更新
 */
class InstrumentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BoostMainFragment fragment;

    InstrumentUpdateListener(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.instruPanel.setInstrumentPercent(((Float) animation.getAnimatedValue()).floatValue());
    }
}
