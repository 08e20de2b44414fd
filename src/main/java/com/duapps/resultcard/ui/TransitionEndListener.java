/*
 * Reacts to the end of the single-page header transition by fading resultIcon out.
 * AnimationEndListener takes over when that fade ends and starts the ad and text animations.
 */
package com.duapps.resultcard.ui;

import android.view.animation.AlphaAnimation;

import com.duapps.utils.DebugLog;

class TransitionEndListener extends com.transitionseverywhere.Transition.TransitionListenerAdapter {
    final SingleResultPageFragment owner;

    TransitionEndListener(SingleResultPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTransitionEnd(com.transitionseverywhere.Transition transition) {
        super.onTransitionEnd(transition);
        DebugLog.log("InnerFull", "onTransitinEnd");
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        // The fade waits 200 ms and then lasts 100 ms, going from opaque to transparent.
        alphaAnim.setStartOffset(200);
        alphaAnim.setDuration(100);
        alphaAnim.setAnimationListener(new AnimationEndListener(this));
        owner.resultIcon.startAnimation(alphaAnim);
    }
}
