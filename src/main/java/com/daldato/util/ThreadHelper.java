/*
 * Owns a main-thread Handler and a single background HandlerThread, both created when the class
 * loads, and posts Runnables to the worker queue at the front, at the back or after a delay. All
 * worker posts run one at a time on that thread in queue order. While DebugConfig.enabled is true,
 * each Runnable is wrapped in SafeRunnable so that a throw is printed instead of propagating out
 * of the worker loop.
 */
package com.daldato.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.daldato.sdk.core.DebugConfig;

public class ThreadHelper {
    private static Handler mainHandler;
    private static Handler workerHandler;
    private static HandlerThread workerThread;

    static {
        mainHandler = null;
        workerThread = null;
        workerHandler = null;
        mainHandler = new Handler(Looper.getMainLooper());
        workerThread = new HandlerThread("secure");
        // Priority 3 is below Thread.NORM_PRIORITY (5).
        workerThread.setPriority(3);
        workerThread.start();
        // getLooper() waits until the thread has prepared its looper, so start() has to come
        // first.
        workerHandler = new Handler(workerThread.getLooper());
    }

    public static void ensureNonUiThread() {
        if (isUiThread()) {
            throw new IllegalStateException("ensureNonUiThread: thread check failed");
        }
    }

    public static boolean isUiThread() {
        // A thread with no looper gets null from myLooper and counts as not the UI thread.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    public static void postToWorkerFront(Runnable r) {
        if (DebugConfig.enabled) {
            // postAtFrontOfQueue runs the task ahead of every pending worker task.
            workerHandler.postAtFrontOfQueue(new SafeRunnable(r));
        } else {
            workerHandler.postAtFrontOfQueue(r);
        }
    }

    public static void postToWorker(Runnable r) {
        if (DebugConfig.enabled) {
            workerHandler.post(new SafeRunnable(r));
        } else {
            workerHandler.post(r);
        }
    }

    public static void postToWorkerDelayed(Runnable r, int delayMillis) {
        if (DebugConfig.enabled) {
            workerHandler.postDelayed(new SafeRunnable(r), (long) delayMillis);
        } else {
            workerHandler.postDelayed(r, (long) delayMillis);
        }
    }
}
