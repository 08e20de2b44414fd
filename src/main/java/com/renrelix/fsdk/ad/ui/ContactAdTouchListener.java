/*
 * Touch handler on ContactAdView's root that closes the card when a touch lands outside the
 * content; it compares raw pointer coordinates with the content's global visible rectangle and
 * returns false so the root still processes the event.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.MotionEvent;
import android.view.View;

final class ContactAdTouchListener implements View.OnTouchListener {
    ContactAdTouchListener(ContactAdView contactadview) {
        this.owner = contactadview;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        owner.contentView.getGlobalVisibleRect(owner.globalRect);
        // A touch outside the content closes the view
        if (!owner.globalRect.contains((int)event.getRawX(), (int)event.getRawY()) && owner.closeListener != null) {
            owner.closeListener.onClose();
        }
        return false;
    }

    final ContactAdView owner;
}
