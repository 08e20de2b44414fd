/*
 * Relays drag events from the pull-down ad card's dragger to the owning AdCardContainer, changing
 * that container's fields and views directly. On each offset change it moves the card layout and
 * records the line end; on state changes it clears or reports cards and updates the slot's
 * invalid-show counter. Once the card settles closed, it reposts the show-icon task. When the
 * dragger finishes resetting, it adds any card that was queued while the dragger was busy. The
 * container's optional draggerListener is told of each event except the reset.
 */
package com.daldato.lazyswipe.ui;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;

class AdCardDragCallback implements DragCallback {
    final AdCardContainer container;

    AdCardDragCallback(AdCardContainer container) {
        this.container = container;
    }

    @Override
    public void onDirectionChanged(boolean towardRight) {
        if (this.container.draggerListener != null) {
            this.container.draggerListener.onDirectionChanged(towardRight);
        }

        // Becomes true only when a running shake or icon animation is cancelled, so the dragger is
        // reset only after an animation was cut short.
        boolean resetDragger = false;
        if (container.shakeAnimator != null && container.shakeAnimator.isRunning()) {
            container.shakeAnimator.cancel();
            resetDragger = true;
        }
        if (container.iconAnimator != null && container.iconAnimator.isRunning()) {
            container.iconAnimator.cancel();
            resetDragger = true;
        }
        // Removes any queued show-icon task so that it cannot fire in the middle of a drag.
        if (container.handler != null) {
            container.handler.removeCallbacks(container.showIconTask);
        }
        if (resetDragger) {
            container.resetDragger();
        }
    }

    @Override
    public void onOffsetChanged(int dy) {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardContainer", "on drag move distance:" + dy);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.cardLayout.getLayoutParams();
        // At dy 0 the card sits its full height above the top edge. With cardHeight 300 and dy
        // 120, the margin is -180, so 120 pixels show.
        layoutParams.topMargin = -container.cardHeight + dy;
        container.cardLayout.setLayoutParams(layoutParams);
        // The container's lineTop is kept in step with the drag offset.
        container.lineTop = dy;

        if (container.draggerListener != null) {
            container.draggerListener.onOffsetChanged(dy);
        }
    }

    @Override
    public void onStateChanged(boolean dragging, boolean open) {
        // The dragger decides whether the cards are cleared. This happens before the listener and
        // reporting run, so they see the cleared container.
        if (container.dragger.shouldRemoveCards()) {
            container.cardContainer.removeAllViews();
        }

        if (container.draggerListener != null) {
            container.draggerListener.onStateChanged(dragging, open);
        }

        // Opening resets the slot's invalid-show counter. Every close without an open adds one to
        // it.
        if (open) {
            container.reportCardEvent(dragging);
            container.settings.resetSlotInvalidShowTimes();
        } else {
            container.settings.incrementSlotInvalidShowTimes();
        }
    }

    @Override
    public void onSettled(boolean open, boolean dragging) {
        // A closed card reposts the show-icon task and records one stat for the current icon type.
        if (!open) {
            if (container.handler != null) {
                container.handler.post(container.showIconTask);
            }
            StatsReporter.reportNumber(container.getContext(), "ds_dssk", container.currentIconType, 1);
        }
        // Touches reach the card only while it is open.
        container.touchable = open;

        // The listener is notified only while the container also has a handler.
        if (container.draggerListener != null && container.handler != null) {
            container.draggerListener.onSettled(open, dragging);
        }
    }

    @Override
    public void onCardReset() {
        // A card queued earlier is added only when both its view and its type are set. The pending
        // fields are then cleared so that it is added just once.
        if (container.pendingView != null && !TextUtils.isEmpty(container.pendingType)) {
            container.addCard(container.pendingView, container.pendingType, container.pendingAnimate, container.pendingBig);
            container.pendingView = null;
            container.pendingType = null;
            container.pendingAnimate = false;
            container.pendingBig = false;
        } else {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.warn("AdCardContainer", "show cache card and card is null");
            }
        }
    }

}
