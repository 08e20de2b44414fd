/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): its debug log.
 */
package io.presage.util;

import android.util.Log;

public class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
