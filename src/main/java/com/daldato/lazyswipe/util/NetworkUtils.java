package com.daldato.lazyswipe.util;

import android.content.Context;

/**
 * Network state checks.
 */
public class NetworkUtils {
    public static boolean isConnected(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }
}
