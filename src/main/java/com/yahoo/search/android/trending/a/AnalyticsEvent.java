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

    private final String c = "InstrumentationCommand";
    private final String b;
    private final Context a;
    private final TrendingViewSettings d;
    private String e;
    private String f;
    private int g;

    public AnalyticsEvent(Context context, String eventType, TrendingViewSettings config) {
        this.a = context;
        this.b = eventType;
        this.d = config;
    }

    public void setErrorMessage(String errorMessage) {
        this.e = errorMessage;
    }

    public void setClickTarget(String target) {
        this.f = target;
    }

    public void setClickIndex(int index) {
        this.g = index;
    }

    private Uri a() {
        String n = "";
        String slk = "";
        String p = "";
        String r = "";
        String l = "";
        String pos = "";
        String sec = "";

        String det = n + TrendingUtils.getActivityName(a) + l
                + TrendingUtils.getPackageName(a) + p
                + TrendingUtils.getAppLabel(a) + r
                + TrendingUtils.getVersionName(a) + sec;

        Uri.Builder builder = Uri.parse(b()).buildUpon();

        builder.appendQueryParameter("", "");
        builder.appendQueryParameter("", String.valueOf(System.currentTimeMillis()));
        builder.appendQueryParameter("", "1");

        builder.appendQueryParameter("", String.valueOf(System.currentTimeMillis() / 1000));
        builder.appendQueryParameter("", String.valueOf(System.currentTimeMillis()));
        builder.appendQueryParameter("", "Android");
        builder.appendQueryParameter("", Build.VERSION.RELEASE);
        builder.appendQueryParameter("_andid", Settings.Secure.getString(
                a.getContentResolver(), Settings.Secure.ANDROID_ID));
        builder.appendQueryParameter("sdk_name", "native_search_buzz_sdk");
        builder.appendQueryParameter("", "");
        builder.appendQueryParameter("appId", d.getAppId());

        String typeTag = d.getTypeTag();
        if(typeTag != null && !typeTag.isEmpty()) {
            builder.appendQueryParameter("type_tag", typeTag);
        }

        builder.appendQueryParameter("usergenf", "1");


        if (b == "native_sb_pageview") {

            builder.appendQueryParameter("", det);

        } else if (b == "native_sb_click" && f != null) {

            String sslk = f + slk + g;
            builder.appendQueryParameter("", det + pos + f);
            builder.appendQueryParameter("", sslk);
            builder.appendQueryParameter("outcm", b);

        } else if (b == "native_nw_error") {
            builder.appendQueryParameter("", det);
            builder.appendQueryParameter("outcm", b);
            builder.appendQueryParameter("error_msg", e);
        }

        return builder.build();
    }

    private String b() {
        String uri = "";
        if (b.equals("native_sb_click")) {

            uri = "";
        } else if (b.equals("native_nw_error")) {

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
            final URL url = new URL(a().toString());

            if (com.yahoo.search.android.trending.LogFlag.ENABLED && com.yahoo.search.android.trending.LogFlag.ENABLED) {
                Log.d(c, "Instrumentation url - " + url);
            }

            if (TrendingUtils.isNetworkAvailable(a)) {
                connection = (HttpURLConnection) url.openConnection();
            } else {
                if (com.yahoo.search.android.trending.LogFlag.ENABLED) {
                    Log.d(c, "No N/W so no Beaconing  " + url);
                }

                return;

            }

            final int responseCode = connection.getResponseCode();

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    if (com.yahoo.search.android.trending.LogFlag.ENABLED) {
                        Log.d(c, "Beacon successfully fired " + url);
                    }

                    break;

                default:
                    if (com.yahoo.search.android.trending.LogFlag.ENABLED) {
                        Log.d(c, "Beaconing failed " + url);
                    }

                    break;
            }
        } catch (final MalformedURLException exception) {
            Log.e(c, "Beaconing failed ");
        } catch (final IOException exception) {
            Log.e(c, "Beaconing failed ");
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }
}
