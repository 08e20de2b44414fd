/*
 * Posted by register; fires the callback only if it is still in listeners, so unregistering first
 * cancels it, and then removes it so it fires once.
 */
package com.ixtafen.timing;

class TimeoutTask implements Runnable {

    final AppRunTimeManager manager;
    final TimedCallback callback;

    TimeoutTask(AppRunTimeManager manager, TimedCallback callback) {

        this.manager = manager;
        this.callback = callback;

    }

    @Override
    public void run() {

        if (manager.listeners.contains(callback)) {
            callback.onExpired();
            manager.unregister(callback);
        }

    }
}
