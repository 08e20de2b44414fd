/*
 * Kills a queued set of apps on a worker thread, then posts a KillFinishedTask to the monitor's
 * main handler. The list is guarded by its own monitor, so setters, counts and snapshots from
 * other threads see a whole list.
 */
package com.duapps.scene.monitor;

import com.duapps.scene.SceneManager2;
import com.duapps.scene.process.RunningTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 结束指定的进程列表
 */
class ProcessListTask implements Runnable {

    private List<RunningTask> processes;
    final CoolerMonitor monitor;

    ProcessListTask(CoolerMonitor m) {
        monitor = m;
        processes = new ArrayList<RunningTask>(1);
    }

    /**
     * A null argument just empties the list.
     */
    public void setProcesses(List<RunningTask> procList) {
        synchronized (processes) {
            processes.clear();
            if (procList != null) {
                processes.addAll(procList);
            }
        }
    }

    int getProcessCount() {
        synchronized (processes) {
            return processes.size();
        }
    }

    private List<RunningTask> snapshotProcesses() {
        List<RunningTask> procs = new ArrayList<RunningTask>();
        synchronized (processes) {
            procs.addAll(processes);
        }

        return procs;
    }

    @Override
    public void run() {
        CoolerMonitor.killProcesses(SceneManager2.getAppContext(), snapshotProcesses());
        monitor.handler.post(new KillFinishedTask(this));

        // Cleared after posting, so a count read in between still sees the killed apps.
        synchronized (processes) {
            processes.clear();
        }
    }
}
