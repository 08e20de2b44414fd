package com.norroro.memorybooster.module.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen on offers the lock-screen notification; unlocking offers the dialog. The trigger checks
 * the caps.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    private final ScreenSaverTrigger trigger;

    ScreenStateReceiver(ScreenSaverTrigger trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            trigger.tryShowNotification();
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            trigger.tryShowDialog();
        }
    }
}
