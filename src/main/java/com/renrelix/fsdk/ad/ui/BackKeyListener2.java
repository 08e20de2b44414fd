/*
 * Key listener for the call-card activity that swallows the back key so it cannot dismiss the
 * card.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener2 implements View.OnKeyListener {
    final BaseCallCardActivity activity;

    BackKeyListener2(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    // consumes the back key
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; returning false lets every other key through.
        return event.getKeyCode() == 4;
    }
}
