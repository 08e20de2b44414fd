/*
 * Schedules repeated notification ad attempts on a background HandlerThread, as a singleton. start
 * posts ScheduleTask at once on a first run with no recorded show or load time; otherwise it posts
 * it after what remains of the interval since the last show. tryShowAd checks, in order, the local
 * switch, the config switch, the protect time, the daily show limit and the network, and only then
 * asks NotificationAdLoader for an ad.
 */
package com.daldato.outerads.ad.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ixtafen.timing.AppRunTimeManager;
import com.daldato.outerads.AdConfig;
import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.AdPreferences;
import com.daldato.outerads.StatsReporter;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;

public class NotificationScheduler {
    private static final String TAG = NotificationScheduler.class.getSimpleName();
    private static NotificationScheduler instance;
    /**
     * Shared with NotificationCallback, which creates it on its first post.
     */
    static NotificationManager notificationManager;
    Context context;
    Handler handler;
    private Runnable checkTask;

    private NotificationScheduler() {
        checkTask = new ScheduleTask(this);
        // Ad checks and loads run on this background looper, not the main thread.
        HandlerThread handlerThread = new HandlerThread("no", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static NotificationScheduler getInstance() {
        if (instance == null) {
            synchronized (NotificationScheduler.class) {
                if (instance == null) {
                    instance = new NotificationScheduler();
                }
            }
        }
        return instance;
    }

    public void start(Context context) {
        this.context = context;
        if (AdPreferences.getLastShowTime(this.context) <= 0L && AdPreferences.getFirstLoadTime(this.context) <= 0L) {
            LogHelper.d(TAG, "first load");
            // Removing before posting keeps a single pending ScheduleTask even when start is
            // called repeatedly.
            handler.removeCallbacks(checkTask);
            handler.post(checkTask);
        } else {
            // AdPreferences.isOrganic(this.context)返回true为自然量，false为非自然量
            boolean isOrganic = AdPreferences.isOrganic(this.context);
            // For example, a 6-hour interval with the last show 2 hours ago gives 21,600,000 −
            // 7,200,000 = 14,400,000 ms. If the whole interval has passed, the delay is negative
            // and the task runs as soon as possible.
            long livetime = AdConfig.getNotificationIntervalHours(this.context,  isOrganic) * 3600000L - (System.currentTimeMillis() - AdPreferences.getLastShowTime(this.context));
            handler.removeCallbacks(checkTask);
            LogHelper.d(TAG, "postTime : " + livetime);
            handler.postDelayed(checkTask, livetime);
        }
    }

    void tryShowAd(boolean isOrganic) {
        if (!AdPreferences.isNotificationAdOpen(context)) {
            LogHelper.d(TAG, "notification ad switch is off");
        } else if (!AdConfig.isNotificationAdOpen(context, isOrganic)) {
            LogHelper.d(TAG, "isOrganic = " + isOrganic +" ,notification ad switch is off");
            StatsReporter.reportEvent(context, "nac", "noasf1");
        } else {
            int protectTime = AdConfig.getProtectTimeHours(context, isOrganic);
            // Protect time is converted from hours to milliseconds and compared with the app run
            // time. No ad is tried while the run time is shorter.
            if (protectTime * 3600000L > AppRunTimeManager.getInstance().getAppRunTime()) {
                LogHelper.d(TAG, "isOrganic = " + isOrganic + " ,notification in protect time, protime = " + protectTime);
                StatsReporter.reportEvent(context, "nac", "noasf2");
            } else {
                int showLimit = AdConfig.getShowLimit(context, isOrganic);
                LogHelper.d(TAG, "showLimit " + showLimit);
                // A count older than 24 hours is zeroed here, but only NotificationCallback renews
                // the reset time, after a show.
                if (System.currentTimeMillis() - AdPreferences.getShowCountResetTime(context) > 86400000L) {
                    AdPreferences.setShowCount(context, 0);
                }

                int showCount = AdPreferences.getShowCount(context);
                LogHelper.d(TAG, "showCount " + showCount);
                if (showLimit <= showCount) {
                    LogHelper.d(TAG, "isOrganic = " + isOrganic + " ,notification in show limit, showLimit = " + showLimit + " ,showCount = " + showCount);
                    StatsReporter.reportEvent(context, "nac", "noasf3");
                } else if (!Utils.checkNetWork(context)) {
                    StatsReporter.reportEvent(context, "nac", "noasf4");
                } else {
                    showNotificationAd();
                }
            }
        }
    }

    private void showNotificationAd() {
        NotificationAdLoader loader = NotificationAdLoader.getInstance(context, AdPlacement.NOTIFICATION_PLACEMENT_ID);
        loader.setListener(new NotificationCallback(this));
        loader.loadAd();
    }
}
