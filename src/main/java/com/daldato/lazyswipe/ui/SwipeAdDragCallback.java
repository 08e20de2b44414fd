/*
 * Drives the swipe ad view from its dragger. A downward pull on a hidden card picks the current ad
 * type, adds a placeholder card if needed and starts loading. The other direction reloads the card
 * of the current type. Offset changes fade the background. State changes record visibility and
 * start the card show once. When the card settles hidden, the current card is cleared and touch
 * interception ends.
 */
package com.daldato.lazyswipe.ui;

import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;

class SwipeAdDragCallback implements DragCallback {
    final SwipeAdView view;
    /**
     * Stores the ad type chosen at drag start. The later state callbacks mark the same type as
     * shown.
     */
    private String currentType;

    SwipeAdDragCallback(SwipeAdView view) {
        this.view = view;
    }

    @Override
    public void onDirectionChanged(boolean towardRight) {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("SwipeAdView", "onDragStart, isRefresh:" + towardRight);
        }
        // Here false is the pull that opens the card, and true is the refresh that the debug text
        // calls isRefresh.
        if (!towardRight) {
            if (!this.view.adVisible) {
                if (this.view.viewEventListener != null) {
                    this.view.viewEventListener.onDragStart();
                }

                currentType = this.view.settings.getCurrentAdCard();
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("SwipeAdView", "onDragStart, type:" + currentType);
                }

                // The type is marked as not shown before the cache check. It is marked shown again
                // only when the card opens while dragging.
                this.view.adCardFactory.setCardShown(currentType, false);

                this.view.cardReady = this.view.adCardFactory.hasCache(currentType);
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("SwipeAdView", "onDragStart, has cache:" + this.view.cardReady);
                }
                boolean networkAvailable = DeviceUtils.isNetworkAvailable(this.view.getContext());
                // With no network, the reported value is 2. With a network but no cached card, it
                // is 1. With a cached card, nothing is reported.
                if (!networkAvailable) {
                    this.view.reportAdEvent(currentType, 2);
                } else if (!this.view.cardReady) {
                    this.view.reportAdEvent(currentType, 1);
                }

                // A placeholder is added in both of those cases, but loading starts only when
                // there is a network.
                if (!networkAvailable || !this.view.cardReady) {
                    this.view.cardContainer.addCard(this.view.adCardFactory.createPlaceholderCard(), currentType, false, true);
                }
                // Without a card ready, the placeholder stands in while this type's card loads.
                if (networkAvailable && !this.view.cardReady) {
                    this.view.adCardFactory.loadCard(currentType, false);
                }

                // From here the view intercepts touches until the card settles hidden.
                this.view.interceptTouch = true;

                // The background's alpha is set from rootLayout's current alpha, so the fade
                // starts where the layout already is.
                this.view.applyBackgroundAlpha(com.nineoldandroids.view.ViewHelper.getAlpha(this.view.rootLayout));
            }
        } else if (DeviceUtils.isNetworkAvailable(this.view.getContext())) {
            // Pulled again after a refresh was armed: the card of the current type is reloaded.
            currentType = this.view.settings.getCurrentAdCard();
            this.view.adCardFactory.loadCard(currentType, true);
        }
    }

    @Override
    public void onOffsetChanged(int dy) {
        // With an initial card Y of 400, dy 100 gives an alpha of 0.75 and dy 400 gives 0. Past
        // that point the value goes negative.
        float alpha = 1.0F - (float) dy / this.view.cardContainer.getAdCardLayoutInitY();
        this.view.applyBackgroundAlpha(alpha);
    }

    @Override
    public void onStateChanged(boolean dragging, boolean shown) {
        this.view.adVisible = shown;
        // The card show runs only once per opening: only while dragging open, and only if the card
        // is not already shown.
        if (shown && dragging && !this.view.cardContainer.isCardShown()) {
            this.view.cardContainer.startCardShow();
            this.view.adCardFactory.setCardShown(currentType, true);
        }
    }

    @Override
    public void onSettled(boolean shown, boolean dragging) {
        // A visible card is shown again, without the flag that showAdCard receives, only when the
        // settle did not come from a drag.
        if (this.view.adVisible) {
            if (!dragging) {
                this.view.showAdCard(false);
            }
        } else {
            this.view.adCardFactory.clearCurrentCard();
            this.view.interceptTouch = false;
        }
    }

    @Override
    public void onCardReset() {
    }
}
