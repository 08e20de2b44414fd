package com.renrelix.fsdk.ad.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** Home or recent apps closes the confirm dialog. */
final class DismissReceiver extends BroadcastReceiver {
    final CommonActivityDialog dialog;

    DismissReceiver(CommonActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if (TextUtils.equals(reason, "homekey") || TextUtils.equals(reason, "recentapps")) {
                dialog.finish();
            }
        }
    }
}
