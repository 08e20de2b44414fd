package com.renrelix.fsdk.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renrelix.fsdk.ad.ADFillReceiver;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.AppContext;

/**
 * Schedules the SDK's periodic update: an alarm that broadcasts "com.renrelix.fsdk.config" (update
 * 17) to ADFillReceiver, which refetches the config and runs the tasks.
 */
public final class TaskManager2 {
    public static final String ACTION_CONFIG = "com.renrelix.fsdk.config";
    static final long INTERVAL = AlarmManager.INTERVAL_HALF_DAY;
    private static final TaskManager2 instance = new TaskManager2();

    public static TaskManager2 getInstance() {
        return instance;
    }

    /** At the SDK's start: schedules the update, unless the SDK was turned off. */
    public void start() {
        if (!SdkConfig.isSdkDisabled()) {
            scheduleTasks();
        }
    }

    private static PendingIntent updateIntent(Context context) {
        Intent intent = new Intent(context, ADFillReceiver.class);
        intent.setAction(ACTION_CONFIG);
        intent.putExtra("update", 17);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void scheduleTasks() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + INTERVAL, INTERVAL, updateIntent(context));
    }

    public void cancelTasks() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent(context));
    }

    /** After an update: keeps the update scheduled unless the SDK was turned off. */
    public void checkTasks() {
        if (SdkConfig.isSdkDisabled()) {
            cancelTasks();
        } else {
            scheduleTasks();
        }
    }
}
