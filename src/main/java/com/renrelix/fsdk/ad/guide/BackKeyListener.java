/*
 * Dismisses the owning floating guide when the Back key is released (key code 4 is KEYCODE_BACK,
 * action 1 is ACTION_UP) and consumes that event; other keys and the key-down event pass through.
 */
package com.renrelix.fsdk.ad.guide;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {

    final FloatGuideManager owner;

    BackKeyListener(FloatGuideManager owner) {
        this.owner = owner;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == 4 && event.getAction() == 1) {
            this.owner.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
