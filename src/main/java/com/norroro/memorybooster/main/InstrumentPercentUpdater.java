/*
 * Passes each animated value to the fragment's instrument panel as the shown percent; the animator
 * must produce Float values, or the cast fails.
 */
package com.norroro.memorybooster.main;

import android.animation.ValueAnimator;

class InstrumentPercentUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BoostMainFragment fragment;

    InstrumentPercentUpdater(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.instruPanel.setInstrumentPercent(((Float) animation.getAnimatedValue()).floatValue());
    }
}
