package com.duapps.scene;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The repeating alarm that starts the CPU checks (SceneManager3.cpuTaskAction).
 */
class CpuCheckAlarm {
    static final long INTERVAL = 30 * 60 * 1000L;
    private static CpuCheckAlarm instance;

    static synchronized CpuCheckAlarm getInstance() {
        if (instance == null) {
            instance = new CpuCheckAlarm();
        }
        return instance;
    }

    private PendingIntent intent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(SceneManager3.cpuTaskAction),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    void schedule() {
        Context context = SceneManager2.getAppContext();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + INTERVAL, INTERVAL, intent(context));
    }

    void cancel() {
        Context context = SceneManager2.getAppContext();
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(intent(context));
    }
}
