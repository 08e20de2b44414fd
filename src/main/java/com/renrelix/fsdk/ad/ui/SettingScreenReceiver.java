package com.renrelix.fsdk.ad.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** Home or recent apps closes the settings page. */
final class SettingScreenReceiver extends BroadcastReceiver {
    final SettingActivity activity;

    SettingScreenReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if (TextUtils.equals(reason, "homekey") || TextUtils.equals(reason, "recentapps")) {
                activity.finish();
            }
        }
    }
}
