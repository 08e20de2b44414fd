package com.daldato.outerads.ad.notification;

import com.daldato.outerads.AdConfig;
import com.daldato.outerads.AdPreferences;

/**
 * Runs one ad attempt with the current organic status, then re-posts itself one configured
 * interval later whatever the outcome, so checks repeat indefinitely.
 */
class ScheduleTask implements Runnable {
    final NotificationScheduler scheduler;

    ScheduleTask(NotificationScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        boolean isOrganic = AdPreferences.isOrganic(scheduler.context);
        scheduler.tryShowAd(isOrganic);
        scheduler.handler.postDelayed(this, AdConfig.getNotificationIntervalHours(scheduler.context,  isOrganic) * 3600000L);
    }
}
