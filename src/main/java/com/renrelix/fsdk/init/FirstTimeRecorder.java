package com.renrelix.fsdk.init;

import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.provider.SettingsStore;
import com.renrelix.fsdk.task.TaskManager2;

/**
 * 初始化首次使用 SDK时间
 */
final class FirstTimeRecorder implements Runnable {
    FirstTimeRecorder() {

    }

    @Override
    public final void run() {
        TaskManager2 taskManager = TaskManager2.getInstance();
        // The task manager is started before the first-use time is checked.
        taskManager.start();
        SdkConfig instance = SdkConfig.getInstance();
        long firstTime = instance.getFirstTime();
        // Only a missing or non-positive stored time is replaced, so the first use keeps its
        // original timestamp.
        if (firstTime <= 0) {
            SettingsStore.putLong("first_time", System.currentTimeMillis());
        }
    }
}
