package com.norroro.memorybooster.module.landingpage;

import com.e.a.an;
import com.e.a.au;

/**
 * Drives the check view's two scale-like properties from the animated value, then schedules the
 * hide animation once the fill reaches its end.
 */
class StarFillListener implements au {
    final CompleteMarkStarView starView;
    boolean triggered;

    StarFillListener(CompleteMarkStarView starView) {
        this.starView = starView;
        this.triggered = false;
    }

    @Override
    public void a(an animation) {
        float value = (Float) animation.m();
        com.e.c.a_2.e(this.starView.checkView, value);
        com.e.c.a_2.f(this.starView.checkView, value);
        // The flag keeps repeated frames at or past 1.0 from posting the delayed hide more than
        // once.
        if (!this.triggered && value >= 1.0f) {
            this.triggered = true;
            this.starView.postDelayed(new DelayedStarStart(this), 1000L);
        }
    }
}
