/*
 * Wraps android.util.Log so every message goes out under one fixed tag, with the caller's tag put
 * in brackets in front of the text. Nothing is written unless the public static enabled flag is
 * set to true, and it starts false. errorWithException appends the full stack trace as text.
 */
package com.daldato.outerads.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    private final static String TAG = "OuterAds";
    
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(TAG, formatMessage(tag, msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(TAG, formatMessage(tag, msg));
        }
    }

    public static void errorWithException(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.e(TAG, formatMessage(tag, msg + " Exception: " + stackTraceToString(e)));
        }
    }

    private static String formatMessage(String tag, String msg) {
        return "[" + tag + "] " + msg;
    }

    private static String stackTraceToString(final Throwable e) {
        // The stack trace is printed into an in-memory writer and returned as one string.
        final StringWriter sw = new StringWriter(1024);
        final PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

}
