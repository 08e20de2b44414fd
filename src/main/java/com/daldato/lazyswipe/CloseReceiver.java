/*
 * Finishes its EmptyActivity on any broadcast it receives; EmptyActivity registers it for its
 * close action and unregisters it on destroy.
 */
package com.daldato.lazyswipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {
    final EmptyActivity activity;

    CloseReceiver(EmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
