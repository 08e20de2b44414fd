package com.daldato.lazyswipe.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On close-system-dialogs (home, recents) closes the trigger area window.
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {
    private final TriggerAreaWindow window;

    CloseSystemDialogsReceiver(TriggerAreaWindow window) {
        this.window = window;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        window.dismiss();
    }
}
