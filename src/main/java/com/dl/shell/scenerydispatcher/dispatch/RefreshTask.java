package com.dl.shell.scenerydispatcher.dispatch;

/**
 * Builds a dispatch result and posts it to the listeners on the main thread.
 */
class RefreshTask implements Runnable {

	/**
	 * Supplies both the result builder and the handler that delivery is posted to.
	 */
	final SceneManager manager;

	private boolean forced = false;

	public RefreshTask(SceneManager manager, boolean forced) {
		this.manager = manager;
		this.forced = forced;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Builds the result on the thread that runs this task, then hands only the delivery to the
		// main looper.
		DispatchResult result = manager.buildResult();
		manager.handler.post(new NotifyTask(this, result));
	}
}
