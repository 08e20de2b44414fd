/*
 * Worker-thread task started by AppListAdapter.loadAppSize. It fills the app's memory figures
 * through ProcessManager.fillMemory with the adapter's ActivityManager. It then posts
 * SizeTextUpdateRunnable to the main thread, because Android views must only be changed on that
 * thread.
 */
package com.norroro.memorybooster.main;

import android.widget.TextView;

import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.process.RunningAppInfo;
import com.norroro.memorybooster.async.thread.ThreadHelper;

/**
 * 列表数据更新
 */
class SizeLoadRunnable implements Runnable {
    final AppListAdapter adapter;
    final RunningAppInfo info;
    final TextView sizeView;

    SizeLoadRunnable(AppListAdapter appListAdapter, RunningAppInfo info, TextView sizeview) {
        this.adapter = appListAdapter;
        this.info = info;
        this.sizeView = sizeview;
    }

    public void run() {
        ProcessManager.fillMemory(adapter.activityManager, info);
        ThreadHelper.postToMain(new SizeTextUpdateRunnable(this));
    }
}
