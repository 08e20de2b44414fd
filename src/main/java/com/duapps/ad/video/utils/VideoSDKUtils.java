package com.duapps.ad.video.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.duapps.ad.base.Utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Network, package and stream helpers of the video SDK.
 */
public class VideoSDKUtils {

    public static boolean checkNetWork(Context context) {
        return Utils.checkNetWork(context);
    }

    public static boolean isAppInstalled(Context context, String pkgName) {
        return Utils.isAppInstalled(context, pkgName);
    }

    /**
     * The type of the active network (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...), or -1
     * without one.
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
