package com.dl.shell.scenerydispatcher.dispatch;

/**
 * Callbacks are delivered on the main looper, since both NotifyTask and FlushTask are posted to
 * SceneManager's handler.
 */
public interface SceneListener {

    /**
     * 场景调度结果就绪时调用，结果集通过参数传入。
     * <p>
     * This callback will be invoked when a dispatch result is ready, and the result will be passed into
     * callback.
     * 
     * @param result
     *            the dispatch result with all scenes.
     */
    public void onResult(DispatchResult result);

    /**
     * 内存信息刷新后调用。<br>
     * This callback will be invoked after the memory info has been refreshed.<br>
     * 
     * @param total
     *            the total memory for mobile.
     * @param remainder
     *            the remainder memory for mobile.
     */
    public void onMemoryChanged(double total, double remainder);
}
