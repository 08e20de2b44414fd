package com.duapps.utils;

import android.util.Log;

/**
 * The log of the scene and result-page modules; it writes only while enabled (the SDK's debug mode).
 */
public class DebugLog {

    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag, msg, t);
        }
    }

    public static void logException(String tag, String msg, Throwable t) {
        logError(tag, msg, t);
    }
}
