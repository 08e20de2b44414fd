/*
 * Listener for a view Animation: it shows the fragment's blue card when the animation starts. When
 * the animation ends it calls showTriggerResult, then posts a FragmentUpdateTask through the card
 * so that task runs later on the UI thread.
 */
package com.norroro.memorybooster.main;

import android.view.View;
import android.view.animation.Animation;

class PostAnimationListener extends BaseAnimationListener {
    final BoostMainFragment fragment;

    PostAnimationListener(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        fragment.blueCardView.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animation animation) {
        fragment.showTriggerResult();
        fragment.blueCardView.post(new FragmentUpdateTask(this));
    }
}
