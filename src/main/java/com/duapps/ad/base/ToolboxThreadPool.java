package com.duapps.ad.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker threads for network and report tasks.
 */
public class ToolboxThreadPool {
    private static ToolboxThreadPool sInstance;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);

    public static synchronized ToolboxThreadPool getInstance() {
        if (sInstance == null) {
            sInstance = new ToolboxThreadPool();
        }
        return sInstance;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
