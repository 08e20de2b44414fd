/*
 * Runs on the main thread after RefreshTask posts it: under the listeners lock it hands the result
 * to each listener still reachable, skipping cleared weak references, then clears the manager's
 * notifyPending flag that refresh set.
 */
package com.dl.shell.scenerydispatcher.dispatch;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Delivers a dispatch result to every live listener.
 */
class NotifyTask implements Runnable {

	final RefreshTask task;

	final DispatchResult result;

	NotifyTask(RefreshTask task, DispatchResult result) {
		this.task = task;
		this.result = result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		synchronized (task.manager.listeners) {
			Iterator<WeakReference<SceneListener>> it = task.manager.listeners.iterator();

			while (it.hasNext()) {
				SceneListener listener = it.next().get();
				if (listener != null) {
					listener.onResult(result);
				}
			}

			task.manager.notifyPending = false;
		}
	}
}
