package com.duapps.scene.monitor;

/**
 * Back on the main thread after the apps were killed: tells the listeners the temperatures.
 */
class KillFinishedTask implements Runnable {
    final ProcessListTask task;

    KillFinishedTask(ProcessListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.monitor.notifyListeners();
    }
}
