/*
 * Closes an OnlyNumCardView when a touch falls outside its content panel, refilling the card's
 * shared Rect with the panel's screen bounds to compare against the raw touch point.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.MotionEvent;
import android.view.View;

final class OnlyNumCardTouchListener implements View.OnTouchListener {
    final OnlyNumCardView cardView;

    OnlyNumCardTouchListener(final OnlyNumCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        cardView.contentView.getGlobalVisibleRect(cardView.visibleRect);
        if (!cardView.visibleRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            if (null != cardView.closeListener) {
                cardView.closeListener.onClose();
            }
        }

        // Never consumes the event.
        return false;
    }
}
