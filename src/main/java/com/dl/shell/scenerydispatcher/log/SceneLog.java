package com.dl.shell.scenerydispatcher.log;

import android.content.Context;
import android.util.Log;

import com.dl.shell.grid.GridLibrary;
import com.dl.shell.scenerydispatcher.ShellEnvironment;

/**
 * log tool.
 * 
 */
public class SceneLog {

    /**
     * Controls the info, warn and verbose variants; the error variants always log.
     */
    private static boolean debug = false;

    /**
     * Turns the debug logging on or off.
     *
     * @param debugOn debugOn
     */
    public static void setDebug(boolean debugOn) {
        debug = debugOn;
    }

    /**
     * Whether debug logging is on.
     */
    public static boolean isDebug() {
        return debug;
    }

    public static boolean isLogEnabled() {
        return isDebug();
    }

    public static void debug(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        verboseWithError(tag, msg, tr);
    }

    /**
     * info
     *
     * @param tag tag
     * @param msg msg
     */
    public static void info(String tag, String msg) {
        // When debug is off, buildMessage is skipped entirely, so a missing context cannot throw
        // here.
        if (debug) {
            Log.i(tag, buildMessage(tag, msg));
        }
    }

    /**
     * warn
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     */
    public static void warn(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.w(tag, buildMessage(tag, msg), tr);
        }
    }

    /**
     * verbose
     *
     * @param tag tag
     * @param msg msg
     */
    public static void verbose(String tag, String msg) {
        if (debug) {
            Log.d(tag, buildMessage(tag, msg));
        }
    }

    /**
     * verboseWithError
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     */
    public static void verboseWithError(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.d(tag, buildMessage(tag, msg), tr);
        }
    }

    /**
     * error。
     *
     * @param tag tag
     * @param msg msg
     */
    public static void error(String tag, String msg) {
        // Not gated by debug, so with no context and debug off the logged message is empty.
        Log.e(tag, buildMessage(tag, msg));
    }

    /**
     * errorWithThrowable
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        Log.e(tag, buildMessage(tag, msg), tr);
    }

    /**
     * Tries three context sources in order. With none available it throws when debug is on and
     * returns "" otherwise.
     */
    private static String buildMessage(String tag, String msg) {
        String content = "";

        Context context = ShellEnvironment.getContext();
        if (context == null) {
            context = ShellEnvironment.getAppContext();
        }
        if (context == null) {
            context = GridLibrary.getAppContext();
        }

        if (context == null) {
            if (debug) {
                throw new RuntimeException("context not init in sdk");
            }

            return content;
        }

        // Format: {package}{thread}[tag] msg.
        return new StringBuffer().append("{").append(context.getPackageName()).append("}")
                .append("{").append(Thread.currentThread().getName()).append("}")
                .append("[").append(tag).append("] ").append(msg).toString();
    }
}
