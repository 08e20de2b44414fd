/*
 * Root layout of the trigger area window that catches the back key. A back press posts the disable
 * and closes the window. A second press within 500 ms does not repeat this.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.daldato.lazyswipe.SwipeManager;

class TriggerKeyLayout extends FrameLayout {
    final TriggerAreaWindow owner;

    TriggerKeyLayout(TriggerAreaWindow owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key other than back is passed on unchanged.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }

        long now = System.currentTimeMillis();
        // A back press at t=1000 ms closes the window. One at t=1300 is only passed on, and
        // lastBackTime stays 1000.
        if (now - owner.lastBackTime < 500L) {
            return super.dispatchKeyEvent(event);
        }

        owner.lastBackTime = now;
        SwipeManager.getInstance().postSetEnabled(false);
        owner.dismiss();
        // The event is still dispatched after dismiss, so children also see the back key.
        return super.dispatchKeyEvent(event);
    }

}
