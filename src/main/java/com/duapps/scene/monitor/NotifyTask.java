/*
 * Runs on the monitor's main-thread handler and delivers one CollectResult to every live listener.
 */
package com.duapps.scene.monitor;

import java.lang.ref.WeakReference;

class NotifyTask implements Runnable {
    final CollectTask task;
    final CollectResult result;

    NotifyTask(CollectTask t, CollectResult r) {
        this.task = t;
        this.result = r;
    }

    @Override
    public void run() {
        synchronized (task.monitor.listeners) {
            for (WeakReference<TempListener> reference : task.monitor.listeners) {
                TempListener listener = reference.get();
                if (listener != null) {
                    listener.onCollectFinished(result);
                }
            }

            // Cleared only after all listeners return, and under the list lock, so requestUpdate
            // can start the next collection.
            task.monitor.updating = false;
        }
    }
}
