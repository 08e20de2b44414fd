/*
 * After resultIcon's fade ends, hides the icon so it stays invisible once the alpha animation is
 * cleared, then fades in the ad before sliding the header texts.
 */
package com.duapps.resultcard.ui;

import android.view.View;
import android.view.animation.Animation;

import com.duapps.resultcard.anim.SimpleAnimationListener;

class AnimationEndListener extends SimpleAnimationListener {
    final TransitionEndListener owner;

    AnimationEndListener(TransitionEndListener listener) {
        owner = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.resultIcon.setVisibility(View.INVISIBLE);
        owner.owner.showAdAnim();
        owner.owner.playAnim();
    }
}
