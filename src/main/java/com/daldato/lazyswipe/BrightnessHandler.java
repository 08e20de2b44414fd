/*
 * Finishes the given BrightnessChangeActivity on any message it gets; that activity posts one
 * delayed empty message to close itself.
 */
package com.daldato.lazyswipe;

import android.os.Handler;
import android.os.Message;

class BrightnessHandler extends Handler {
    final BrightnessChangeActivity activity;

    BrightnessHandler(BrightnessChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.finish();
        super.handleMessage(msg);
    }
}
