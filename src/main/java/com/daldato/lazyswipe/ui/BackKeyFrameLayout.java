/*
 * Intercepts the back key for the settings overlay window. The first back event closes the guide
 * if one is showing; otherwise it dismisses the whole window. Back events within 500 ms of the
 * last handled one only pass through, so one quick press, which delivers both a down and an up
 * event, acts once.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

class BackKeyFrameLayout extends FrameLayout {
    final SwipeSettingsWindow owner;

    BackKeyFrameLayout(SwipeSettingsWindow w, Context ctx) {
       super(ctx);
        owner = w;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event still reaches super.dispatchKeyEvent, whether or not it is handled here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - owner.lastBackTime < 500) {
                return super.dispatchKeyEvent(event);
            }
            owner.lastBackTime = now;
            // hideGuide returns true only when it removed a guide, so a guide takes one back press
            // and the window takes the next.
            if (!owner.hideGuide()) {
                owner.dismiss();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
