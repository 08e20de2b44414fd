package com.dl.shell.scenerydispatcher.dispatch;

/**
 * Tells the listeners that the memory info has changed.
 * 
 */
class FlushTask implements Runnable {

    final CollectTask task;

    /**
     * Keeps the CollectTask only to reach its manager.
     */
    FlushTask(CollectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.notifyListeners();
    }
}
