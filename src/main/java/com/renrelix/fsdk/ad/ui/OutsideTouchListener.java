package com.renrelix.fsdk.ad.ui;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final SpamIdentifyCard card;

    OutsideTouchListener(SpamIdentifyCard fullCallInfoCard) {
        card = fullCallInfoCard;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The card content's on-screen rect is refreshed on each touch, because the card may move.
        card.contentView.getGlobalVisibleRect(card.touchRect);
        if (!card.touchRect.contains((int) motionEvent.getRawX(),
                (int) motionEvent.getRawY())) {
            if (card.closeListener != null) {
                card.closeListener.onClose();
            }
        }
        // Returning false lets the touch keep propagating even when it closed the card.
        return false;
    }
}
