/*
 * Holds process-wide threading objects that init creates once: a cached thread pool for background
 * work, a Handler for the thread that called init, and a dedicated HandlerThread with its own
 * Handler for delayed work. Every accessor except postToMain uses these fields directly, so init
 * must run before any of them.
 */
package com.norroro.memorybooster.async.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadHelper {
    private static ExecutorService workerExecutor = null;

    @SuppressWarnings("unused")
    private static ExecutorService ioExecutor = null;

    @SuppressWarnings("unused")
    private static ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    private static Handler mainHandler = null;

    private static HandlerThread workerThread = null;
    private static Handler workerHandler = null;

    public static void execute(Runnable runnable) {
        workerExecutor.execute(runnable);
    }

    public static Executor getWorkerExecutor() {
        return workerExecutor;
    }

    public static void postToMain(Runnable task) {
        // A task posted before init has run is dropped without any error.
        if (mainHandler != null) {
            mainHandler.post(task);
        }
    }

    public static void postDelayed(Runnable task, int delayMillis) {
        workerHandler.postDelayed(task, delayMillis);
    }

    public static Looper getWorkerLooper() {
        return workerThread.getLooper();
    }

    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init() {
        // compareAndSet lets only the first caller build the pools and threads; every later call
        // does nothing.
        if (initialized.compareAndSet(false, true)) {
            workerExecutor = Executors.newCachedThreadPool();
            ioExecutor = Executors.newCachedThreadPool();
            // The no-argument Handler binds to the calling thread's Looper, so postToMain reaches
            // the UI thread only if init is called from that thread.
            mainHandler = new Handler();

            workerThread = new HandlerThread("internal");
            // Java thread priorities run from 1 to 10 with 5 as the default, so 4 is one step
            // below normal.
            workerThread.setPriority(4);
            workerThread.start();

            workerHandler = new Handler(workerThread.getLooper());
        }
    }
}
