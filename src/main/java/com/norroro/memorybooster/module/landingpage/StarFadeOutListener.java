package com.norroro.memorybooster.module.landingpage;

import com.e.a.an;
import com.e.a.au;

/**
 * Mirrors the fill listener in reverse: when the value falls to zero it notifies the completion
 * listener once.
 */
class StarFadeOutListener implements au {
    final CompleteMarkStarView starView;
    boolean armed;

    StarFadeOutListener(CompleteMarkStarView starView) {
        this.starView = starView;
        this.armed = true;
    }

    @Override
    public void a(an animation) {
        float value = (Float) animation.m();
        com.e.c.a_2.e(this.starView.checkView, value);
        com.e.c.a_2.f(this.starView.checkView, value);
        // The armed flag is cleared before calling out, so a later frame at zero cannot fire
        // onComplete a second time.
        if (value <= 0.0f && this.armed) {
            this.armed = false;
            if (this.starView.animationListener != null) {
                this.starView.animationListener.onComplete();
            }
        }
    }
}
