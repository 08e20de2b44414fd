package com.norroro.memorybooster.scene;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.common.AppConstants;
import com.norroro.memorybooster.scene.notification.CpuCoolerScene;
import com.norroro.memorybooster.scene.notification.Scene;
import com.norroro.memorybooster.scene.notification.SingleAppMemoryScene;
import com.norroro.memorybooster.scene.notification.TotalMemoryScene;
import com.norroro.memorybooster.util.StatsReporter;

/**
 * Drives the app's notification scenes: on the period alarm and on screen on, outside the quiet
 * hours, it tries the total-memory, foreground-app and CPU scenes in turn and posts the first one
 * that is due.
 */
public class SceneManager {
    /** Broadcast when the user swipes a scene notification away. */
    public static String notiDeleteAction;

    public static final int NOTIFICATION_ID = 20170;
    /** No scene notification from 23:00 until 7:00. */
    private static final int QUIET_START_HOUR = 23;
    private static final int QUIET_END_HOUR = 7;

    public static void init(Context context) {
        notiDeleteAction = AppConstants.PACKAGE_NAME + ".action.SCENE_DELETE";
        IntentFilter filter = new IntentFilter(AppConstants.ACTION_PERIOD);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(notiDeleteAction);
        context.registerReceiver(new SceneReceiver(), filter);

        PendingIntent period = PendingIntent.getBroadcast(context, 0, new Intent(AppConstants.ACTION_PERIOD),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, period);
    }

    /** Posts the first due scene; nothing in the quiet hours. */
    static void checkScenes(Context context) {
        int hour = SceneHelper.getCurrentHour();
        if (hour >= QUIET_START_HOUR || hour < QUIET_END_HOUR) {
            return;
        }
        if (notifyIfDue(context, new TotalMemoryScene(SceneHelper.getTotalMemoryPercent()))) {
            return;
        }
        String foreground = SceneHelper.getForegroundPackage(context);
        if (foreground != null && !foreground.equals(context.getPackageName())
                && !SceneHelper.isLauncherPackage(context, foreground) && !SceneHelper.isProtectedPackage(foreground)
                && notifyIfDue(context, new SingleAppMemoryScene(foreground))) {
            return;
        }
        notifyIfDue(context, new CpuCoolerScene());
    }

    private static boolean notifyIfDue(Context context, Scene scene) {
        if (!scene.tryNotify()) {
            return false;
        }
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(NOTIFICATION_ID, scene.buildNotification());
        SceneSettings.setLastShowTime(scene.getSceneType(), System.currentTimeMillis());
        StatsReporter.getInstance(context).reportEvent("snosh", scene.getSceneType().key, 1);
        return true;
    }

    static class SceneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (notiDeleteAction.equals(intent.getAction())) {
                StatsReporter.getInstance(context).reportEvent("snodel", "scene", 1);
                return;
            }
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    checkScenes(context.getApplicationContext());
                }
            });
        }
    }
}
