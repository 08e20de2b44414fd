/*
 * Closes a CallInfoCardView when a touch falls outside its content panel, testing the raw screen
 * point against the panel's on-screen bounds in the card's reused Rect; the event is never
 * consumed.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.MotionEvent;
import android.view.View;

final class CallInfoCardTouchListener implements View.OnTouchListener {
    final CallInfoCardView cardView;

    CallInfoCardTouchListener(final CallInfoCardView cardView) {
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
        return false;
    }
}
