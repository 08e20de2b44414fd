/*
 * Tagged debug and error logging under one fixed log tag, written only while the public
 * debugEnabled flag is true, so both levels are off by default.
 */
package com.duapps.search.internal.utils;

import android.util.Log;

/**
 * Public Log工具
 * 
 */
public class SearchLog {

    public static boolean debugEnabled = false;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d("Du_Search", formatMessage(tag, msg));
        }
    }
    
    public static void error(String tag, String msg) {
        if (debugEnabled) {
            Log.e("Du_Search", formatMessage(tag, msg));
        }
    }
    
    private static String formatMessage(String tag, String msg) {
        // For tag Engine and msg ok this gives [Engine] ok.
        return "[" + tag + "] " + msg;
    }
}
