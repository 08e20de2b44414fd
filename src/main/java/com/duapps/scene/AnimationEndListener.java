/*
 * Bridges the end of a view animation to the landing page: once the animation finishes, the
 * activity switches to its empty-result display.
 */
package com.duapps.scene;

import android.view.animation.Animation;

import com.duapps.resultcard.anim.SimpleAnimationListener;

class AnimationEndListener extends SimpleAnimationListener {
    final LandingPageActivity activity;

    AnimationEndListener(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.showEmptyResult();
    }
}
