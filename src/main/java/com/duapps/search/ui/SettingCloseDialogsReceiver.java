package com.duapps.search.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Dismisses the float-search setting window when the system closes its dialogs (the Home or
 * recent-apps key).
 */
class SettingCloseDialogsReceiver extends BroadcastReceiver {
    final FloatSearchWindow owner;

    SettingCloseDialogsReceiver(FloatSearchWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.dismiss();
    }
}
