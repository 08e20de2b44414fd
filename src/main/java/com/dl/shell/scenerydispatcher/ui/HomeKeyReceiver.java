/*
 * Listens for the close-system-dialogs broadcast and finishes the activity it was built with when
 * the broadcast's "reason" extra is "homekey". ShellDialogActivity registers it in onCreate and
 * unregisters it in onDestroy.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.lang.ref.WeakReference;

// Closes the dialog activity when the user presses the home key
class HomeKeyReceiver extends BroadcastReceiver {
    /**
     * Held weakly so that a registered receiver does not keep a destroyed activity reachable.
     */
    private WeakReference<Activity> activityRef;
    
    public HomeKeyReceiver(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String key = null;
        if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            key = intent.getStringExtra("reason");
            if (TextUtils.equals(key, "homekey")) {
                Activity activity = null;
                if (activityRef != null) {
                    activity = activityRef.get();
                }
                
                // Skips an activity that was collected or is already finishing, so finish is not
                // called twice.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                
                if (ShellDialogActivity.debugEnabled) {
                    SceneLog.verbose("ShellScene", "press home key to exit");
                }
                activity.finish();
            }
        }
    }
}
