/*
 * Stand-in for the maker's foreground-app monitor (not in the first commit). While it has listeners
 * it polls the system's usage events once a second on the main thread (which needs the
 * PACKAGE_USAGE_STATS access) and, when the app in the foreground changes, tells each listener
 * onLeave with the old app's packages, then onEnter with the new one's.
 */
package com.daldato.foreground;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppForegroundMonitor {

    static final long POLL_INTERVAL_MS = 1000;
    /** How far back the first look goes for the app last brought to the foreground. */
    static final long FIRST_LOOK_BACK_MS = 24 * 60 * 60 * 1000L;

    private static AppForegroundMonitor instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AppForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            check();
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };
    private String[] foreground;
    private long lastLookTime;

    private AppForegroundMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppForegroundMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AppForegroundMonitor(context);
        }
        return instance;
    }

    /** Adds a listener once, and (re)starts the polling. */
    public void addListener(AppForegroundListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    public void removeListener(AppForegroundListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            handler.removeCallbacks(poll);
        }
    }

    /** Reads the usage events since the last look and tells the listeners of a change. */
    private void check() {
        String top = readTopPackage();
        if (top == null || (foreground != null && top.equals(foreground[0]))) {
            return;
        }
        String[] left = foreground;
        foreground = new String[]{top};
        for (AppForegroundListener listener : listeners) {
            if (left != null) {
                listener.onLeave(left);
            }
            listener.onEnter(foreground);
        }
    }

    /** The package last moved to the foreground since the last look, or null if none was. */
    private String readTopPackage() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        long since = lastLookTime > 0 ? lastLookTime : now - FIRST_LOOK_BACK_MS;
        lastLookTime = now;
        if (usm == null) {
            return null;
        }
        UsageEvents events = usm.queryEvents(since, now);
        if (events == null) {
            return null;
        }
        String top = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.getNextEvent(event)) {
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = event.getPackageName();
            }
        }
        return top;
    }
}
