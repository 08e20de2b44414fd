/*
 * Keeps one static receiver instance that ties the card manager to system broadcasts. register
 * creates the instance on first use and subscribes it to screen-on, user-present and
 * close-system-dialogs. unregister drops the instance only after the platform accepts the
 * unregister. onReceive hides and stops all cards when system dialogs close for the home key or
 * recent apps, and resumes the card when the device is unlocked.
 */
package com.renrelix.fsdk.ad.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.renrelix.fsdk.callmonitor.support.BaseFloatView;

public class ScreenStateReceiver extends BroadcastReceiver {
    private static ScreenStateReceiver instance;
    /**
     * The key and the two values read from the close-system-dialogs broadcast's reason extra.
     */
    private String reasonKey = "reason";
    private String homeKeyValue = "homekey";
    private String recentAppsValue = "recentapps";

    /**
     * Later calls reuse the existing instance; registration errors are printed and not rethrown.
     */
    public static void register(Context context) {
        if (instance == null) {
            instance = new ScreenStateReceiver();
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            context.registerReceiver(instance, intentFilter);
            String tag = BaseFloatView.TAG;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Context context) {
        if (instance != null) {
            try {
                context.unregisterReceiver(instance);
                // Cleared only after a successful unregister, so a failed attempt keeps the
                // instance for a later call.
                instance = null;
                String tag = BaseFloatView.TAG;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String stringExtra = intent.getStringExtra(this.reasonKey);
            // TextUtils.equals accepts a null reason, which matches neither value and leaves the
            // cards alone.
            if (TextUtils.equals(stringExtra, this.homeKeyValue)) {
                AdCardManager.instance.hideAll();
                AdCardManager.instance.stop();
            } else if (TextUtils.equals(stringExtra, this.recentAppsValue)) {
                AdCardManager.instance.hideAll();
                AdCardManager.instance.stop();
            }
        }
        try {
            // USER_PRESENT arrives once the keyguard is dismissed; exceptions from resuming are
            // printed.
            if ("android.intent.action.USER_PRESENT".equals(intent.getAction()) && AdCardManager.instance != null) {
                AdCardManager.instance.resumeAdCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
