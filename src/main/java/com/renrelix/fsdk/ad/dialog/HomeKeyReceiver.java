/*
 * Cancels the overlay dialog when system dialogs close because of the home or recent-apps key.
 * OverlayDialog.show registers a single static instance, and OverlayDialog's reset unregisters it.
 * Screen-on and user-present are registered too, but only the close-system-dialogs action is acted
 * on.
 */
package com.renrelix.fsdk.ad.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import com.renrelix.fsdk.callmonitor.support.BaseFloatView;

public class HomeKeyReceiver extends BroadcastReceiver {
    private static HomeKeyReceiver instance;
    private String reasonKey = "reason";
    private String homeValue = "homekey";//recentapps/homekey
    private String recentAppsValue = "recentapps";

    public static void register(Context context) {
        if (instance == null) {
            // One shared instance is kept in the static field so that unregister can find the
            // receiver that was registered.
            instance = new HomeKeyReceiver();
        }
        try {
            IntentFilter intent = new IntentFilter();
            intent.addAction(Intent.ACTION_SCREEN_ON);
            intent.addAction(Intent.ACTION_USER_PRESENT);
            intent.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(instance, intent);
            String tag = BaseFloatView.TAG;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Context context) {
        if (instance != null) {
            try {
                context.unregisterReceiver(instance);
                // Cleared only after a successful unregister, so the next register creates a fresh
                // instance.
                instance = null;
                String tag = BaseFloatView.TAG;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // Compared with TextUtils.equals, so a missing reason extra (null) matches neither
            // value and nothing happens.
            String reason = intent.getStringExtra(reasonKey);
            OverlayDialog dialog = OverlayDialog.getInstance();
            if (TextUtils.equals(reason, homeValue)) {
                new StringBuilder(" HomeKeyEventReceiver home press ").append(Thread.currentThread().getName());
                dialog.onCancel();// remove the dialog
            } else if (TextUtils.equals(reason, recentAppsValue)) {
                dialog.onCancel();
            }
        }
    }
}
