/*
 * Starts the delayed dimming when the floating helper's fade-in ends, so the helper drops to
 * partial alpha after two idle seconds.
 */
package com.daldato.lazyswipe.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatHelperFadeListener extends AnimatorListenerAdapter {
    final FloatHelperManager owner;

    FloatHelperFadeListener(FloatHelperManager mgr) {
        super();
        owner = mgr;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.scheduleFade();
    }
}
