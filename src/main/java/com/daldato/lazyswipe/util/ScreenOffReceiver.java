package com.daldato.lazyswipe.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldato.lazyswipe.SwipeManager;

/**
 * Closes the swipe panel when the screen goes off.
 */
public class ScreenOffReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            SwipeManager.getInstance().stopTrigger(true);
        }
    }
}
