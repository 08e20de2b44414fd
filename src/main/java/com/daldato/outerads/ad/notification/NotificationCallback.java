/*
 * Handles a finished ad load for NotificationScheduler. An error is only reported as a stats
 * event. A built notification is posted with a tap intent that opens NotificationAdActivity, then
 * the last show time and daily show count are updated.
 */
package com.daldato.outerads.ad.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daldato.outerads.AdPreferences;
import com.daldato.outerads.StatsReporter;

class NotificationCallback implements AdLoadCallback {
    final NotificationScheduler scheduler;

    NotificationCallback(NotificationScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onError(int errorCode) {
        StatsReporter.reportEvent(scheduler.context, "nac", "noasf5");
    }

    @Override
    public void onSuccess(Notification notification, boolean bigImage) {
        if (notification != null) {
            Intent intent = new Intent(scheduler.context, NotificationAdActivity.class);
            // NEW_TASK is needed because this context is not an activity. Request code 0 with
            // FLAG_UPDATE_CURRENT reuses one pending intent across shows.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            notification.contentIntent = PendingIntent.getActivity(scheduler.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (NotificationScheduler.notificationManager == null) {
                NotificationScheduler.notificationManager = (NotificationManager) scheduler.context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The fixed id 1 makes each new ad replace the previous notification.
            NotificationScheduler.notificationManager.notify(1, notification);
            StatsReporter.reportEvent(scheduler.context, "nac", "nans");
            AdPreferences.updateLastShowTime(scheduler.context);
            int count;
            // The count window lasts 24 hours. If more than 86,400,000 ms have passed since the
            // reset time, the window restarts and this show counts as 1.
            if (System.currentTimeMillis() - AdPreferences.getShowCountResetTime(scheduler.context) > 86400000L) {
                AdPreferences.resetShowCountTime(scheduler.context);
                count = 1;
            } else {
                count = AdPreferences.getShowCount(scheduler.context) + 1;
            }
            AdPreferences.setShowCount(scheduler.context, count);
        }

    }
}
