/*
 * Static helpers shared by the trending views: app identity lookups cached in static fields, the
 * query parameters and tracking source sent with each request, a connectivity check, and the
 * commercial-icon styling of term text views. appendQueryParams reads the settings, the package
 * and version names and the tracking source to decorate a request URI, and the icon helpers size
 * the drawable from settings.
 */
package com.yahoo.search.android.trending.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.yahoo.search.android.trending.ResourceIds;
import com.yahoo.search.android.trending.settings.TrendingViewSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TrendingUtils {
    private static String packageName = null;
    private static String versionName = null;
    protected static String trackingSource;

    /**
     * The package name is fetched once and cached for the process; if the lookup throws, the error
     * is logged and the cached value, possibly null, is returned.
     */
    public static String getPackageName(Context context) {
        try {
            if (packageName == null) {
                packageName = context.getPackageName();
            }
        } catch (Exception e) {
            Log.e("Utils", "Exeception retreiving app package name");
        }
        return packageName;
    }

    /**
     * Returns an empty string when the lookup or the cast to String fails.
     */
    public static String getAppLabel(Context context) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        String appLabel = "";
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appLabel = (String) pm.getApplicationLabel(ai);
        } catch (Exception e) {
            Log.e("Utils", "Exeception retreiving app label");
        }
        return appLabel;
    }

    /**
     * Cached like the package name; an unknown package yields "0.0.0", which is also cached.
     */
    public static String getVersionName(Context context) {
        if (versionName == null) try {
            PackageInfo info = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "0.0.0";
        }
        return versionName;
    }

    /**
     * Reads the whole stream as text with a newline after every line, so "a" and "b" separated by
     * CRLF come back as "a\nb\n"; closing the reader also closes the given stream.
     */
    public static String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            sb.append(line + "\n");
        }
        r.close();
        return sb.toString();
    }

    /**
     * A null builder is returned as null; otherwise the app id is sent as both appid and hspart,
     * and the type parameter is added only for a non-empty type tag.
     */
    public static Uri.Builder appendQueryParams(Context context, Uri.Builder builder, TrendingViewSettings settings) {
        if (builder != null) {
            String appId = settings.getAppId();
            builder.appendQueryParameter("appid", appId);
            builder.appendQueryParameter("hspart", appId);
            builder.appendQueryParameter("hsimp", "yhsm-std");
            builder.appendQueryParameter("hsimp", "SB1.0");
            builder.appendQueryParameter("device", "smartphone");
            builder.appendQueryParameter("storeid", getPackageName(context));
            builder.appendQueryParameter("storeidver", getVersionName(context));
            String typeTag = settings.getTypeTag();
            if (typeTag != null && !typeTag.isEmpty())
                builder.appendQueryParameter("type", typeTag);
            String tsrc = buildTrackingSource(appId);
            if (tsrc != null) {
                builder.appendQueryParameter(".tsrc", tsrc);
            }
        }
        return builder;
    }

    /**
     * The first result is cached in a static field and returned on later calls whatever appId is
     * passed; for appId "MyApp" it is "native_myapp_android".
     */
    public static String buildTrackingSource(String appId) {
        if (trackingSource != null) {
            return trackingSource;
        }
        trackingSource = "native" + "_" + appId + "_" + "android";
        trackingSource = trackingSource.toLowerCase();
        return trackingSource;
    }

    /**
     * False when there is no active network or it is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager activeNetworkInfo = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = activeNetworkInfo.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }

    public static String getActivityName(Context context) {
        return context instanceof Activity ? ((Activity) context).getLocalClassName() : "";
    }

    /**
     * Only the padding is set here; passing all nulls to setCompoundDrawables lets
     * TrendingTextView's override put the commercial icon in the right slot.
     */
    public static void styleTextView(TextView view, Context context, TrendingViewSettings settings) {
        view.setCompoundDrawablePadding(5);
        view.setCompoundDrawables(null, null, null, null);

    }

    /**
     * setCompoundDrawables draws a drawable at its bounds, so the icon gets an explicit box from
     * the settings, 30 by 30 by default.
     */
    public static Drawable getCommercialIcon(Context context, TrendingViewSettings settings) {
        Drawable d1 = context.getResources().getDrawable(ResourceIds.ysbsdk_commercial_icon);
        d1.setBounds(0, 0, settings.getIconWidth(), settings.getIconHeight());
        return d1;
    }
}
