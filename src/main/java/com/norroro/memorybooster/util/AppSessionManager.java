package com.norroro.memorybooster.util;

/**
 * Tracks the main screen's session: it ends when the main screen is destroyed.
 */
public class AppSessionManager {

    private static final AppSessionManager instance = new AppSessionManager();

    private long mainDestroyTime;

    public static AppSessionManager getInstance() {
        return instance;
    }

    public void onMainDestroy() {
        mainDestroyTime = System.currentTimeMillis();
        AppLog.d("AppSession", "main session ended at " + mainDestroyTime);
    }
}
