/*
 * Runs one snapshot on a worker thread and posts the result to the monitor's main-thread handler,
 * where a NotifyTask delivers it to listeners.
 */
package com.duapps.scene.monitor;

/**
 * 收集当前信息的请求
 */
class CollectTask implements Runnable {
    final CoolerMonitor monitor;
    private boolean useCache;

    private boolean forceRefresh;

    /**
     * The second argument seeds useCache, which run passes as collectSnapshot's first argument, so
     * it decides whether processes are listed.
     */
    public CollectTask(CoolerMonitor monitor, boolean collectProc) {
        this.monitor = monitor;
        this.useCache = collectProc;
    }

    public void setUseCache(boolean use) {
        useCache = use;
    }

    public void setForceRefresh(boolean force) {
        forceRefresh = force;
    }

    /**
     * 收集温度信息并在主线程通知监听器
     */
    @Override
    public void run() {
        CollectResult result = monitor.collectSnapshot(useCache, forceRefresh);
        monitor.handler.post(new NotifyTask(this, result));
    }
}
