/*
 * Hides all cards and stops the manager on a Back key release, and consumes only that event. This
 * happens when no card is showing and the header view is absent or detached.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.KeyEvent;
import android.view.View;

final class HomeKeyUpListener implements View.OnKeyListener {
    final AdCardManager manager;

    HomeKeyUpListener(AdCardManager adCardManager) {
        this.manager = adCardManager;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean consumed = false;
        new StringBuilder("ll.setOnKeyListener()  on key down ").append(this.manager.isShowing);
        // Code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so the matching down event is never
        // consumed here.
        if (!this.manager.isShowing && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1 && (this.manager.headerView == null || this.manager.headerView.getParent() == null)) {
            this.manager.hideAll();
            this.manager.stop();
            consumed = true;
        }
        return consumed;
    }
}
