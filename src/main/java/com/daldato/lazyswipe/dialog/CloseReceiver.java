package com.daldato.lazyswipe.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On close-system-dialogs (home, recents) dismisses the width dialog.
 */
class CloseReceiver extends BroadcastReceiver {
    private final SwipeWidthDialog dialog;

    CloseReceiver(SwipeWidthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dialog.dismiss();
    }
}
