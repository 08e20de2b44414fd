/*
 * Fades the circle view from opaque to transparent over 300 ms after the search window has been
 * built. RemoveViewListener then takes the circle's window away.
 */
package com.duapps.search.internal.engine;

import android.view.animation.AlphaAnimation;

class FadeOutRunnable implements Runnable {
    final FloatAnimEndListener owner;

    FadeOutRunnable(FloatAnimEndListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setAnimationListener(new RemoveViewListener(this));
        alphaAnimation.setDuration(300L);
        owner.manager.circleView.startAnimation(alphaAnimation);
    }
}
