/*
 * Reveals the refresh button only when the card's scale-in animation ends; start and repeat events
 * are ignored. reloadAd hides the button again, so it appears once per shown card.
 */
package com.daldato.outerads.ad.trigger;

import android.view.View;
import android.view.animation.Animation;

class RefreshButtonShowListener implements Animation.AnimationListener {
    final TriggerAdActivity activity;

    RefreshButtonShowListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.refreshImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
