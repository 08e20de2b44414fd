/*
 * Touch handler on the card's root view that closes the card when a touch lands outside the
 * content view's visible bounds.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.MotionEvent;
import android.view.View;

final class CallInfoTouchListener implements View.OnTouchListener {
    final CallInfoCard card;

    CallInfoTouchListener(CallInfoCard card) {
        this.card = card;
    }

    // closes the card when touched outside its content
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The global visible rect and the raw event coordinates are both in screen space, so they
        // compare directly.
        this.card.contentView.getGlobalVisibleRect(this.card.visibleRect);
        if(!this.card.visibleRect.contains((int)event.getRawX(), (int)event.getRawY()) && this.card.closeListener != null) {
            this.card.closeListener.onClose();
        }

        // Returning false leaves the touch unconsumed.
        return false;
    }
}
