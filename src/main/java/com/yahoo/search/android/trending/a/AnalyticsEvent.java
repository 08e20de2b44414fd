/*
 * Builds a beacon URL for a page view, click or network error event and sends it with one HTTP
 * request when run. The constructor fixes the context, event type and settings. The click target,
 * click index and error message setters must be called before run, because buildUrl reads those
 * fields only at that point. run calls buildUrl, which starts from the base chosen by baseUrl and
 * adds the shared device, app and settings parameters before the event-specific ones. The response
 * is only logged and never reported back to the caller.
 */
package com.yahoo.search.android.trending.a;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.yahoo.search.android.trending.settings.TrendingViewSettings;
import com.yahoo.search.android.trending.util.TrendingUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fires an instrumentation beacon for a page view, click or network error event.
 */

public class AnalyticsEvent implements Runnable {

    private final String logTag = "InstrumentationCommand";
    private final String eventType;
    private final Context context;
    private final TrendingViewSettings settings;
    private String errorMessage;
    private String clickTarget;
    /**
     * Stays 0 when setClickIndex is never called, and is read only for click events that have a
     * target.
     */
    private int clickIndex;

    public AnalyticsEvent(Context context, String eventType, TrendingViewSettings config) {
        this.context = context;
        this.eventType = eventType;
        this.settings = config;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setClickTarget(String target) {
        this.clickTarget = target;
    }

    public void setClickIndex(int index) {
        this.clickIndex = index;
    }

    private Uri buildUrl() {
        String n = "";
        String slk = "";
        String p = "";
        String r = "";
        String l = "";
        String pos = "";
        String sec = "";

        // Joins activity name, package name, app label and version name in that order, with the
        // separator strings above between them; the same value goes into page-view, click and
        // error beacons.
        String det = n + TrendingUtils.getActivityName(context) + l
                + TrendingUtils.getPackageName(context) + p
                + TrendingUtils.getAppLabel(context) + r
                + TrendingUtils.getVersionName(context) + sec;

        Uri.Builder builder = Uri.parse(baseUrl()).buildUpon();

        builder.appendQueryParameter("", "");
        builder.appendQueryParameter("", String.valueOf(System.currentTimeMillis()));
        builder.appendQueryParameter("", "1");

        // Same clock read as whole seconds by integer division, e.g. 12345 ms gives 12.
        builder.appendQueryParameter("", String.valueOf(System.currentTimeMillis() / 1000));
        builder.appendQueryParameter("", String.valueOf(System.currentTimeMillis()));
        builder.appendQueryParameter("", "Android");
        builder.appendQueryParameter("", Build.VERSION.RELEASE);
        builder.appendQueryParameter("_andid", Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID));
        builder.appendQueryParameter("sdk_name", "native_search_buzz_sdk");
        builder.appendQueryParameter("", "");
        builder.appendQueryParameter("appId", settings.getAppId());

        String typeTag = settings.getTypeTag();
        // Skipped for null or empty tags, so settings without a type tag produce no type_tag key.
        if(typeTag != null && !typeTag.isEmpty()) {
            builder.appendQueryParameter("type_tag", typeTag);
        }

        builder.appendQueryParameter("usergenf", "1");


        // A click event whose target was never set matches none of these branches, so its beacon
        // carries only the shared parameters above.
        if (eventType == "native_sb_pageview") {

            builder.appendQueryParameter("", det);

        } else if (eventType == "native_sb_click" && clickTarget != null) {

            // Joins the target, slk and the index in that order; with index 3 the value ends in 3.
            String sslk = clickTarget + slk + clickIndex;
            builder.appendQueryParameter("", det + pos + clickTarget);
            builder.appendQueryParameter("", sslk);
            builder.appendQueryParameter("outcm", eventType);

        } else if (eventType == "native_nw_error") {
            builder.appendQueryParameter("", det);
            builder.appendQueryParameter("outcm", eventType);
            builder.appendQueryParameter("error_msg", errorMessage);
        }

        return builder.build();
    }

    /**
     * Chooses the base address by event type using equals: one value for clicks, one for network
     * errors, and the initial value for page views and any other type.
     */
    private String baseUrl() {
        String uri = "";
        if (eventType.equals("native_sb_click")) {

            uri = "";
        } else if (eventType.equals("native_nw_error")) {

            uri = "";
        }

        return uri;

    }

    @Override
    public void run() {
        // Moves the current Thread into the background
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        HttpURLConnection connection = null;
        try {
            final URL url = new URL(buildUrl().toString());

            if (com.yahoo.search.android.trending.LogFlag.ENABLED && com.yahoo.search.android.trending.LogFlag.ENABLED) {
                Log.d(logTag, "Instrumentation url - " + url);
            }

            // Without a network the method returns before opening a connection; the finally block
            // still runs but finds connection null.
            if (TrendingUtils.isNetworkAvailable(context)) {
                connection = (HttpURLConnection) url.openConnection();
            } else {
                if (com.yahoo.search.android.trending.LogFlag.ENABLED) {
                    Log.d(logTag, "No N/W so no Beaconing  " + url);
                }

                return;

            }

            // getResponseCode sends the request and waits for the reply; any status other than 200
            // is only logged, with no retry.
            final int responseCode = connection.getResponseCode();

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    if (com.yahoo.search.android.trending.LogFlag.ENABLED) {
                        Log.d(logTag, "Beacon successfully fired " + url);
                    }

                    break;

                default:
                    if (com.yahoo.search.android.trending.LogFlag.ENABLED) {
                        Log.d(logTag, "Beaconing failed " + url);
                    }

                    break;
            }
        } catch (final MalformedURLException exception) {
            Log.e(logTag, "Beaconing failed ");
        } catch (final IOException exception) {
            Log.e(logTag, "Beaconing failed ");
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }
}
