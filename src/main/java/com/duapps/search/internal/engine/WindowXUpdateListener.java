/*
 * Moves the icon's window horizontally to each value of the snap animation that animateWindowX
 * starts.
 */
package com.duapps.search.internal.engine;

import android.animation.ValueAnimator;

class WindowXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatWindowController manager;

    WindowXUpdateListener(FloatWindowController manager){
        this.manager = manager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Frames that arrive after the icon was removed or released are skipped. A null rootLayout
        // also means releaseViews has nulled windowParams and windowManager.
        if (manager.rootLayout != null && manager.floatShown) {
            manager.windowParams.x = (int) animator.getAnimatedValue();
            manager.windowManager.updateViewLayout(manager.rootLayout, manager.windowParams);
        }
    }
}
