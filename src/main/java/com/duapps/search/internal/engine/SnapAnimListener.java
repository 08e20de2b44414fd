/*
 * Keeps the icon disabled while it slides to a screen edge, so its touch listener gets no events
 * mid-slide. The icon is enabled again when the slide ends or is cancelled.
 */
package com.duapps.search.internal.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SnapAnimListener extends AnimatorListenerAdapter {
    final FloatWindowController manager;

    SnapAnimListener(FloatWindowController manager){
        super();
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        manager.floatIcon.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        manager.floatIcon.setEnabled(true);
        // A finished snap starts the three-second countdown to dimming the icon.
        manager.scheduleDim();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        manager.floatIcon.setEnabled(true);
    }
}
