package com.lemon.sweetcandy.util;

import android.util.Log;

/** The lock screen's debug log; callers check DEBUG first. */
public class DebugLog {
    public static final boolean DEBUG = false;

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
