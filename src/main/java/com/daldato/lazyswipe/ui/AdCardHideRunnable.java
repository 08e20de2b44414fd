/*
 * Ends the card's loading state. It stops and hides the spinner, hides the loading view, shows the
 * card container again and marks the card as no longer shown.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;

class AdCardHideRunnable implements Runnable {
    final AdCardContainer container;

    AdCardHideRunnable(AdCardContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.loadingIcon.clearAnimation();
        container.loadingIcon.setVisibility(View.INVISIBLE);
        container.loadingIcon.setVisibility(View.INVISIBLE);
        // Restores the list header only if the show step made it invisible. A header that is GONE
        // is left alone.
        if (container.listHeader.getVisibility() == View.INVISIBLE) {
            container.listHeader.setVisibility(View.VISIBLE);
        }
        container.loadingView.setVisibility(View.GONE);
        container.cardContainer.setVisibility(View.VISIBLE);

        container.cardShown = false;
    }
}
