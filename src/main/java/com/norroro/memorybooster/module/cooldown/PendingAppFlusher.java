/*
 * Kills a queued batch of processes, asks the main thread to notify listeners, and then empties
 * the queue.
 */
package com.norroro.memorybooster.module.cooldown;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.process.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

class PendingAppFlusher implements Runnable{

    final CoolDownManager manager;

    private List<RunningAppInfo> pendingApps;

    PendingAppFlusher(CoolDownManager m){
        manager = m;
        pendingApps = new ArrayList<RunningAppInfo>(1);
    }

    /**
     * Copies the queue under its lock, so the slow kill loop, including its 500 ms sleep, runs
     * without holding that lock.
     */
    private List<RunningAppInfo> drainPending(){
        List<RunningAppInfo> ret = new ArrayList<RunningAppInfo>();
        synchronized(pendingApps){
            ret.addAll(pendingApps);
        }
        return ret;
    }

    @Override
    public void run() {
        // 调用底层的系统杀死其它进程
        CoolDownManager.killApps(MemoryBoosterApp.getInstance(),drainPending());
        // The clear runs after the kill and the post, so the queue keeps the batch until both have
        // finished.
        manager.mainHandler.post(new FlushRunner(this));
        synchronized(pendingApps){
            pendingApps.clear();
        }
    }
}
