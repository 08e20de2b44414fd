package com.norroro.memorybooster.util;

import android.util.Log;

import com.norroro.memorybooster.MemoryBoosterApp;

/**
 * Debug log of the app; silent unless the build is a debug build.
 */
public class AppLog {

    public static boolean isEnabled() {
        return MemoryBoosterApp.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
