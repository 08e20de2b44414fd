/*
 * Runs config pulls on a background HandlerThread, once per six hours. The process-wide instance
 * is created once with initialize, fetched with getInstance, and started once with start. start
 * schedules the first PullTask so it runs six hours after the last recorded pull, or immediately
 * if that time has passed. PullTask reads the package-private fields below.
 */
package com.daldato.lazyswipe.pull;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.SwipeSharedPref;

public class PullScheduler  {

    private static PullScheduler instance;

    public static PullScheduler initialize(Context context) {
        if (instance != null) {
            // A second initialize throws rather than replacing the existing instance.
            throw new RuntimeException("already initialized");
        }

        instance = new PullScheduler(context);

        return instance;
    }

    public static PullScheduler getInstance() {
        if (instance == null) {
            throw new RuntimeException("Hasn't been initialized");
        }

        return instance;
    }

    private final Context context;
    private PullScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * volatile because PullTask reads the flag on the handler thread.
     */
    volatile boolean started;
    Handler handler;
    ConfigPuller puller;

    public void start() {
        if (started) {
            DuSwipeLog.error("DuSwipePullScheduler", "already start");
            return;
        }

        started = true;

        DuSwipeLog.debug("DuSwipePullScheduler", "start");

        SwipeSharedPref prefs = SwipeSharedPref.getInstance();
        puller = new ConfigPuller(context.getApplicationContext());

        HandlerThread thread = new HandlerThread("DuSwipePullScheduler");
        thread.start();

        handler = new Handler(thread.getLooper());
        final long interval = 1000 * 60 * 60 * 6; //6小时
        long lastpull = prefs.getLastPullTime();
        // If the last pull was two hours ago, the first delay is four hours. An older pull gives a
        // negative value, which is clamped to 0 so the pull runs at once.
        long firstdelay = lastpull + interval - System.currentTimeMillis();
        if (firstdelay <= 0)
            firstdelay = 0;

        handler.postDelayed(new PullTask(this, prefs), firstdelay);
    }
}
