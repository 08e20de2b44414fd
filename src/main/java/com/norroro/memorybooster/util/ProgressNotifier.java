/*
 * Runnable that hands one kill result to a ProgressListener, so the callback can be posted to
 * another thread, for example through ThreadHelper.postToMain.
 */
package com.norroro.memorybooster.util;

import com.norroro.memorybooster.process.RunningAppInfo;

final class ProgressNotifier implements Runnable {
    final ProgressListener callback;
    final RunningAppInfo item;
    final int index;

    ProgressNotifier(ProgressListener listener, RunningAppInfo info, int count) {
        callback = listener;
        item = info;
        index = count;
    }

    @Override
    public void run() {
        callback.onProcessKilled(item.processName, index);
    }
}
