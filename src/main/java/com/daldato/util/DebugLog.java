/*
 * Writes info messages under tag "SS" only while DebugConfig.enabled is true.
 */
package com.daldato.util;

import android.util.Log;

import com.daldato.sdk.core.DebugConfig;

public class DebugLog {
    public static void log(String msg) {
        if (DebugConfig.enabled) {
            Log.i("SS", msg);
        }
    }
}
