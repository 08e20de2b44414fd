package com.daldato.outerads.ad.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.daldato.outerads.ad.splash.SplashTimeCallback;

/**
 * A splash ad's countdown: shows the seconds left; once started it counts down and tells its
 * callback when the time is up. Posting it (run) shows the time left.
 */
public class ADSplashTimeView extends TextView implements Runnable {
    private static final long TICK_MILLIS = 1000;

    private long remaining;
    private long endTime;
    private boolean running;
    private SplashTimeCallback callback;

    public ADSplashTimeView(Context context) {
        super(context);
    }

    public ADSplashTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** In milliseconds. */
    public void setStartTime(long millis) {
        remaining = millis;
        endTime = SystemClock.uptimeMillis() + millis;
    }

    public void setTimeCallback(SplashTimeCallback callback) {
        this.callback = callback;
    }

    public void start() {
        running = true;
        endTime = SystemClock.uptimeMillis() + remaining;
        run();
    }

    public void stop() {
        running = false;
        removeCallbacks(this);
    }

    public void release() {
        stop();
        callback = null;
    }

    @Override
    public void run() {
        removeCallbacks(this);
        if (running) {
            remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
        }
        setText(String.valueOf((remaining + TICK_MILLIS - 1) / TICK_MILLIS));
        if (!running) {
            return;
        }
        if (remaining == 0) {
            running = false;
            if (callback != null) {
                callback.onTimeUp();
            }
        } else {
            postDelayed(this, Math.min(TICK_MILLIS, remaining));
        }
    }
}
