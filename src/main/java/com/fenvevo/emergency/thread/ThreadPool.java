/*
 * Static holder for a main-thread Handler and a shared background executor. init must run before
 * execute or postToMain, which otherwise dereference null fields.
 */
package com.fenvevo.emergency.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 全局主线程 Handler 和 Executor。
 */
public class ThreadPool {
    private static final ThreadFactory factory = new NamedThreadFactory();

    private static ThreadPoolExecutor executor = null;
    private static Handler mainHandler = null;

    public static void execute(Runnable r) {
        executor.execute(r);
    }

    public static void postToMain(Runnable r) {
        mainHandler.post(r);
    }

    public static void init() {
        mainHandler = new Handler(Looper.getMainLooper());
        // Because the queue is unbounded, tasks wait in line once the two core threads are busy,
        // and the pool does not grow toward six threads.
        executor = new ThreadPoolExecutor(2, 6, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
    }
}
