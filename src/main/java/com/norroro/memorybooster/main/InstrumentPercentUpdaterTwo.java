/*
 * Same as InstrumentPercentUpdater: it passes each animated Float to the instrument panel's
 * setInstrumentPercent, so the animator must produce Float values.
 */
package com.norroro.memorybooster.main;

import android.animation.ValueAnimator;

class InstrumentPercentUpdaterTwo implements ValueAnimator.AnimatorUpdateListener {
    final BoostMainFragment fragment;

    InstrumentPercentUpdaterTwo(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.instruPanel.setInstrumentPercent(((Float) animation.getAnimatedValue()).floatValue());
    }
}
