/*
 * Fades the fragment's hint text by applying each animated value as its alpha; the animator must
 * produce Float values, or the cast fails.
 */
package com.norroro.memorybooster.main;

import android.animation.ValueAnimator;

class ViewAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BoostMainFragment fragment;

    ViewAlphaUpdater(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.hintText.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
    }
}
