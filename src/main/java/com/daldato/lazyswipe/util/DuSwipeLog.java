package com.daldato.lazyswipe.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * All output goes under one fixed tag, with the category as a bracketed prefix. Every method does
 * nothing until debugEnabled is set to true.
 */
public class DuSwipeLog {
    public static boolean debugEnabled = false;
    private static String TAG = "Du-Swipe";

    public static void debug(String category, String message) {
        if (debugEnabled) {
            Log.d(TAG, formatMessage(category, message));
        }
    }

    public static void info(String category, String message) {
        if (debugEnabled) {
            Log.i(TAG, formatMessage(category, message));
        }
    }

    public static void warn(String category, String message) {
        if (debugEnabled) {
            Log.w(TAG, formatMessage(category, message));
        }
    }

    public static void warnWithException(String category, String message, Throwable e) {
        if (debugEnabled) {
            // The full stack trace is built into the message text, so that work happens only when
            // debugEnabled is true.
            Log.w(TAG, formatMessage(category, message + " Exception: " + stackTraceToString(e)));
        }
    }

    public static void error(String category, String message) {
        if (debugEnabled) {
            Log.e(TAG, formatMessage(category, message));
        }
    }

    public static void errorWithException(String category, String message, Throwable e) {
        if (debugEnabled) {
            Log.e(TAG, formatMessage(category, message + " Exception: " + stackTraceToString(e)));
        }
    }

    /**
     * For example, category "Pref" and message "saved" give "[Pref] saved".
     */
    private static String formatMessage(String category, String message) {
        return "[" + category + "] " + message;
    }

    /**
     * Formats the string and prints it to the easy swipe log
     *
     * @param category the category to log with
     * @param format   a format string that follows {@link String#format(String, Object...)}
     * @param args     arguments that follow {@link String#format(String, Object...)}
     */
    public static void debugFormat(String category, String format, Object... args) {
        printFormatted(Log.DEBUG, category, format, args);
    }

    /**
     * Prints to easy swipe log according to the priority set.
     *
     * @param priority the priority to log with
     * @param category the category to log with
     * @param format   a format string that follows {@link String#format(String, Object...)}
     * @param args     arguments that follow {@link String#format(String, Object...)}
     */
    @SuppressWarnings("WeakerAccess")
    public static void printFormatted(int priority, String category, String format,
                                      Object... args) {
        if (debugEnabled) {
            // Both the caller's format and the outer "[%s] %s" wrapper run only when logging is
            // on. A format string that does not match its args throws from here instead of being
            // logged.
            Log.println(
                    priority, TAG,
                    String.format("[%s] %s", category, String.format(format, args))
            );
        }
    }

    /**
     * returns the stack trace into standard string format
     *
     * @return stack trace as string
     */
    public static String stackTraceToString(Throwable e) {
        // 1024 is only the starting buffer size; longer traces grow it.
        StringWriter writer = new StringWriter(1024);
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // Closing flushes any pending output into the StringWriter before its text is read.
        printWriter.close();
        return writer.toString();
    }

    /**
     * Uses {@link Log#isLoggable(String, int)} to check if name and level to print a formatted
     * message
     *
     * @param logLevel the constant to compare to
     * @param category the category to log with
     * @param format   a format string that follows {@link String#format(String, Object...)}
     * @param args     arguments that follow {@link String#format(String, Object...)}
     */
    @SuppressWarnings("SameParameterValue")
    public static void printIfLoggable(int logLevel, String category, String format,
                                       Object... args) {
        // Both gates must pass. The category, not TAG, is the tag passed to isLoggable, so per-tag
        // log levels are set by category name.
        if (debugEnabled && Log.isLoggable(category, logLevel)) {
            printFormatted(logLevel, category, format, args);
        }
    }
}
