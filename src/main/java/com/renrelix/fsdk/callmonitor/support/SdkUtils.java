package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renrelix.fsdk.init.AppContext;

/**
 * Network state and the SDK's event log.
 */
public final class SdkUtils {
    public static boolean isNetworkAvailable() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void logEvent(String event) {
        CallTypeHelper.recordEvent(event);
    }

    /** A trace point of the call flow; it records nothing. */
    public static void trace() {
    }
}
