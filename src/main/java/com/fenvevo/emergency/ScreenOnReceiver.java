package com.fenvevo.emergency;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvevo.emergency.prefs.EmergencyPrefs;

/**
 * SCREEN_ON reaches only receivers registered at runtime, which is why init registers this in
 * code.
 */
class ScreenOnReceiver extends BroadcastReceiver {
    
    final EmergencyManager manager;
    
    ScreenOnReceiver(EmergencyManager manager){
        this.manager = manager;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && manager.isUpdateReady()) {
            long time = System.currentTimeMillis();
            // At most one launch per 12 hours: 12 * 60 * 60 * 1000 = 43,200,000 ms. A stored time
            // of 0 lets the first event through.
            if (time - EmergencyPrefs.getLastShowScreenEmTime() >= 12 * 60 * 60 * 1000) {
                EmergencyPrefs.setLastShowScreenEmTime(time);
                manager.launchUpdateActivity(context, 0);
            }
        }
    }
}
