/*
 * Delayed check that runs after the screen turns off: it kills background apps only if the screen
 * is still off and at least six hours have passed since the last auto-kill, then records the new
 * time.
 */
package com.duapps.scene;

import android.content.Context;
import android.os.PowerManager;

import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.utils.DebugLog;

class ScreenOffTask implements Runnable {
    final Context context;
    final ScreenEventReceiver owner;

    ScreenOffTask(ScreenEventReceiver owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        long lastTime = AdUnlockManager.getEnableTime(context, AdUnlockFeature.AUTO_KILL_APP);
        long now = System.currentTimeMillis();
        // Six hours is 21,600,000 ms; e.g. a last kill 5 hours ago is skipped, and so is any run
        // while the screen is back on.
        if (!pm.isScreenOn() && now - lastTime >= 6 * 60 * 60 * 1000) {
            AdUnlockManager.killBackgroundApps(context);
            // Recording the time right after the kill starts the next six-hour window.
            AdUnlockManager.recordEnableTime(context, AdUnlockFeature.AUTO_KILL_APP);
        } else {
            DebugLog.log("AdUnlock", "doesn't kill apps");
        }
    }
}
