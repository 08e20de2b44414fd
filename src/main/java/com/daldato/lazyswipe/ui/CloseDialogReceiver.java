package com.daldato.lazyswipe.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldato.lazyswipe.SwipeManager;

/**
 * On close-system-dialogs (home, recents) closes the fan panel or the settings window it belongs to.
 */
class CloseDialogReceiver extends BroadcastReceiver {
    private final SwipeSettingsWindow settingsWindow;

    CloseDialogReceiver(SlideMenuView menu) {
        this.settingsWindow = null;
    }

    CloseDialogReceiver(SwipeSettingsWindow settingsWindow) {
        this.settingsWindow = settingsWindow;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (settingsWindow != null) {
            settingsWindow.dismiss();
        } else {
            SwipeManager.getInstance().stopTrigger(true);
        }
    }
}
