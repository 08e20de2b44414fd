/*
 * Closes NotificationAdActivity when the system says system dialogs are closing because Home or
 * the recent-apps key was pressed.
 */
package com.daldato.outerads.ad.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;

class CloseDialogReceiver extends BroadcastReceiver {
    final NotificationAdActivity activity;
    String reasonKey;
    String homeKey;
    String recentAppsKey;

    CloseDialogReceiver(NotificationAdActivity activity) {
        reasonKey = "reason";
        homeKey = "homekey";
        recentAppsKey = "recentapps";
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra(reasonKey);
            // TextUtils.equals accepts a null reason. Any reason other than the Home or
            // recent-apps value, including none, leaves the activity open.
            if (TextUtils.equals(reason, homeKey)) {
                LogHelper.d("NotifyAdActivity", "Home pressed");
                activity.finish();
            } else if (TextUtils.equals(reason, recentAppsKey)) {
                activity.finish();
            }
        }
    }
}
