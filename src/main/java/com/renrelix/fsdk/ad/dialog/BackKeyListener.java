/*
 * Closes the overlay dialog as cancelled when the back key is released, and consumes only that
 * event.
 */
package com.renrelix.fsdk.ad.dialog;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final OverlayDialog dialog;

    BackKeyListener(OverlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the back-key release cancels, so the down event falls through and each press
        // cancels once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dialog.onCancel();
                return true;
            }
        }
        return false;
    }
}
