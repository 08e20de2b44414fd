/*
 * Lazily created singleton wrapping one thread pool for background Runnables.
 */
package com.daldato.lazyswipe.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkExecutor {

    private static WorkExecutor instance = null;
    private ThreadPoolExecutor executor;
    private static final ThreadFactory threadFactory = new NamedThreadFactory();
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
            200);

    private WorkExecutor() {
        // Keeps 3 core threads; since the queue holds 200 tasks, threads beyond 3 (up to 30) start
        // only once it is full, idle extras end after 1 second, and a submission with a full queue
        // and 30 busy threads is rejected by the default policy, which throws.
        executor = new ThreadPoolExecutor(3, 30, 1L,
                TimeUnit.SECONDS, workQueue, threadFactory);
    }

    public synchronized static WorkExecutor getInstance() {
        if (instance == null) {
            instance = new WorkExecutor();
        }
        return instance;
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

}
