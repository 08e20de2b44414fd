/*
 * Disables the floating helper while it slides to a screen edge; a disabled view does not pass
 * touches to its touch listener, so drags and taps are ignored mid-slide.
 */
package com.daldato.lazyswipe.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatHelperSlideListener extends AnimatorListenerAdapter {
    final FloatHelperManager owner;

    FloatHelperSlideListener(FloatHelperManager mgr) {
        super();
        owner = mgr;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.helperView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so a cancelled slide schedules a dim too.
        owner.helperView.setEnabled(true);
        owner.scheduleFade();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Re-enables the view without scheduling a dim.
        owner.helperView.setEnabled(true);
    }
}
