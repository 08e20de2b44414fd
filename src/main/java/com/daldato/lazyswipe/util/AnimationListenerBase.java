package com.daldato.lazyswipe.util;

import android.view.animation.Animation;

/**
 * An Animation listener that does nothing; subclasses override what they need.
 */
public class AnimationListenerBase implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
