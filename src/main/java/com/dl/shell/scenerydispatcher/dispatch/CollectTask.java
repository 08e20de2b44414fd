/*
 * Kills the scenes in a snapshot of the pending list, posts a FlushTask to the manager's
 * main-thread handler so listeners hear of the memory change, then empties the list.
 */
package com.dl.shell.scenerydispatcher.dispatch;

import android.content.Context;

import com.dl.shell.scenerydispatcher.ShellEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * 清理待处理的场景，随后在主线程通知监听者。
 * 
 */
class CollectTask implements Runnable {

	final SceneManager manager;

	private List<SceneItem> pending;

	CollectTask(SceneManager manager) {
		this.manager = manager;
		this.pending = new ArrayList<SceneItem>(1);

	}

	/**
	 * 待办事项List的副本
	 */
	private List<SceneItem> drainPending() {
		List<SceneItem> result = new ArrayList<SceneItem>();

		synchronized (pending) {
			result.addAll(pending);
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		Context context = ShellEnvironment.getContext();
		// Blocks through the kills and a 500 ms sleep, so run must stay off the main thread.
		SceneManager.killScenes(context, drainPending());

		manager.handler.post(new FlushTask(this));

		synchronized (pending) {
			pending.clear();
		}
	}
}
