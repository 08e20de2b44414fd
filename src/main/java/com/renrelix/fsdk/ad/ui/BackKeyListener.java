/*
 * Handles the Back key on the manager's view by ending any reminder card at once and detaching the
 * header view. The rest of the dismissal is left to DelayedBackDismissTask, 150 ms later.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.KeyEvent;
import android.view.View;

import com.renrelix.fsdk.callmonitor.support.BaseFloatView;

final class BackKeyListener implements View.OnKeyListener {
    final AdCardManager manager;

    BackKeyListener(AdCardManager adCardManager) {
        this.manager = adCardManager;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean consumed = false;
        new StringBuilder("ll.setOnKeyListener()  on key dow....n ").append(this.manager.isShowing);
        // Key code 4 is KEYCODE_BACK and the action is not checked, so both the down and the up
        // event run this branch and are consumed. Other keys return false and pass on.
        if (keyEvent.getKeyCode() == 4) {
            consumed = true;
            if (this.manager.keyCard != null && this.manager.keyCard instanceof CallReminderView) {
                this.manager.keyCard.onDismissed(1);
                this.manager.keyCard = null;
            }
            BaseFloatView floatView = this.manager;
            View header = floatView.getHeaderView();
            if (floatView.windowManager != null && header != null) {
                try {
                    // Only a header that is currently shown is removed; window-manager exceptions
                    // are printed and the back handling continues.
                    if (header.isShown()) {
                        floatView.windowManager.removeViewImmediate(header);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.manager.mainHandler.postDelayed(new DelayedBackDismissTask(this), 150L);
        }
        return consumed;
    }
}
