package com.duapps.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The scene engine's alarms: check restart, CPU check, and a scene notification swiped away.
 */
class AlarmReceiver extends BroadcastReceiver {
    final SceneManager3 manager;

    AlarmReceiver(SceneManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SceneManager3.restartAction.equals(action)) {
            manager.onCheckRestart();
        } else if (SceneManager3.cpuTaskAction.equals(action)) {
            manager.scheduleCpuCheck();
        } else if ("duscene.action_noti_delete".equals(action)) {
            CoolerUtils.setShowingScene(context, null);
        }
    }
}
