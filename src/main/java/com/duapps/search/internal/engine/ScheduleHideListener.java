/*
 * Queues the icon's dim when the fade-in finishes. cancelFadeIn strips this listener before
 * cancelling, so only a completed fade-in triggers it.
 */
package com.duapps.search.internal.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScheduleHideListener extends AnimatorListenerAdapter {
    final FloatWindowController manager;

    ScheduleHideListener(FloatWindowController manager){
        super();
        this.manager = manager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        manager.scheduleDim();
    }
}
