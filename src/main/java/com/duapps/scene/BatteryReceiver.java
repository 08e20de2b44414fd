package com.duapps.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

/**
 * Hands each battery level to the battery scenes.
 */
class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return;
        }
        Bundle data = new Bundle();
        data.putInt("battery_info_percent_key", level * 100 / scale);
        SceneManager3.getInstance().trigger(SceneType.BATTERY_LOW, data);
        SceneManager3.getInstance().trigger(SceneType.BATTERY_SHARPDEC, data);
    }
}
