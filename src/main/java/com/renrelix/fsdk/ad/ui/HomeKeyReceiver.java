/*
 * Broadcast receiver tied to the card activity. A CLOSE_SYSTEM_DIALOGS broadcast whose reason
 * extra is homekey or recentapps dismisses the cards and finishes the activity, and USER_PRESENT
 * resumes the ad.
 */
package com.renrelix.fsdk.ad.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class HomeKeyReceiver extends BroadcastReceiver {
    final BaseCallCardActivity activity;
    private String reasonExtra = "reason";
    private String homeKeyValue = "homekey";
    private String recentAppsValue = "recentapps";

    public HomeKeyReceiver(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action must be non-null here, or the equals call throws.
        if(intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra(this.reasonExtra);
            if(TextUtils.equals(reason, this.homeKeyValue) || TextUtils.equals(reason, this.recentAppsValue)) {
                this.activity.dismissCards();
                this.activity.finish();
            }
        }

        // Checked apart from the first branch; exceptions from resumeAd are printed and swallowed.
        try {
            if("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                this.activity.resumeAd();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
