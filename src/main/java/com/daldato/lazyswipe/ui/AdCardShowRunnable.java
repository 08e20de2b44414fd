/*
 * Puts the card area into its loading state. It hides the list header and the card container,
 * shows the loading view and text, and spins the loading icon until AdCardHideRunnable clears it.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

class AdCardShowRunnable implements Runnable {
    final AdCardContainer container;

    AdCardShowRunnable(AdCardContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        if (container.listHeader.getVisibility() == View.VISIBLE) {
            container.listHeader.setVisibility(View.INVISIBLE);
        }
        container.loadingView.setVisibility(View.VISIBLE);
        container.cardContainer.setVisibility(View.INVISIBLE);

        // Turns about the icon's own centre. The turn stops at 359 rather than 360, so the restart
        // does not draw the same frame twice.
        RotateAnimation animation = new RotateAnimation(0.0F, 359.0F, RotateAnimation.RELATIVE_TO_SELF,
                0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        animation.setFillAfter(true);
        // A repeat count of -1 is RotateAnimation.INFINITE, so the spin runs until clearAnimation
        // is called.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(RotateAnimation.RESTART);
        animation.setDuration(500L);
        animation.setInterpolator(new LinearInterpolator());

        container.loadingIcon.setVisibility(View.VISIBLE);
        container.loadingText.setVisibility(View.VISIBLE);

        container.loadingIcon.startAnimation(animation);
    }
}
