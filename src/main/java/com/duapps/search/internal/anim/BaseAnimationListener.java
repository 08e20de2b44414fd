package com.duapps.search.internal.anim;

import android.view.animation.Animation;

/**
 * An Animation listener that does nothing; subclasses override the callbacks they need.
 */
public class BaseAnimationListener implements Animation.AnimationListener {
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
