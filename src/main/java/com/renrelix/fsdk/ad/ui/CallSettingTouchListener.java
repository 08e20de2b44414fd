/*
 * Touch handler on CallSettingView's root that closes the card when a touch lands outside the
 * content view, returning false so the root still processes the event.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.MotionEvent;
import android.view.View;

final class CallSettingTouchListener implements View.OnTouchListener {
    CallSettingTouchListener(CallSettingView callsettingview) {
        this.owner = callsettingview;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Refills the owner's shared Rect on each event instead of allocating one.
        owner.contentView.getHitRect(owner.hitRect);
        // A touch outside the content closes the view
        if (!owner.hitRect.contains((int)event.getX(), (int)event.getY()) && owner.closeListener != null) {
            owner.closeListener.onClose();
        }
        return false;
    }

    final CallSettingView owner;
}
