/*
 * Posted with a delay by the activity to finish it when display time ends.
 */
package com.daldato.outerads.ad.notification;

class FinishActivityTask implements Runnable {
    final NotificationAdActivity activity;

    FinishActivityTask(NotificationAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
