/*
 * Moves the floating helper window horizontally to each animated x value during the edge-snap
 * slide.
 */
package com.daldato.lazyswipe.ui;

import android.animation.ValueAnimator;

class FloatHelperAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FloatHelperManager owner;

    FloatHelperAnimUpdater(FloatHelperManager mgr) {
        super();
        owner = mgr;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Stops updating once the helper is hidden or its views are released, so a late frame
        // never touches a detached or null container.
        if (owner.container != null && owner.shown) {
            owner.layoutParams.x = (Integer) animator.getAnimatedValue();
            owner.windowManager.updateViewLayout(owner.container, owner.layoutParams);
        }
    }
}
