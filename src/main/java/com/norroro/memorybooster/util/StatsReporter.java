package com.norroro.memorybooster.util;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;

import org.json.JSONObject;

/**
 * The app's stats: each report goes to the shared StatsClient under its key.
 */
public class StatsReporter {

    private static StatsReporter instance;

    private final StatsClient client;

    private StatsReporter(Context context) {
        client = StatsClient.getInstance(context.getApplicationContext());
    }

    public static synchronized StatsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new StatsReporter(context);
        }
        return instance;
    }

    public void reportEvent(String key, String name, int count) {
        AppLog.d("Stats", key + ": " + name + "=" + count);
        client.reportNumber(key, name, count);
    }

    public void reportEvent(String key, String name) {
        reportEvent(key, name, 1);
    }

    public void report(String key, String name, Integer value) {
        reportEvent(key, name, value);
    }

    public void report(String key, String value) {
        AppLog.d("Stats", key + ": " + value);
        client.reportString(key, 0, 1, 4, value);
    }

    public void report(String key, JSONObject json) {
        reportJson(key, json);
    }

    public void reportCount(String key, String name, int count) {
        reportEvent(key, name, count);
    }

    public void reportJson(String key, JSONObject json) {
        AppLog.d("Stats", key + ": " + json);
        client.reportJson(key, 0, 1, 4, json);
    }

    /** Where the app was opened from. */
    public void reportSource(int source) {
        reportEvent("app_source", String.valueOf(source), 1);
    }

    /** Which screen of the app was shown. */
    public void reportUi(int ui) {
        reportEvent("app_ui", String.valueOf(ui), 1);
    }

    /** One showing of the given prompt. */
    public void recordExposure(int type) {
        reportEvent("exposure", String.valueOf(type), 1);
    }

    public void logEvent(String key, String name, Integer value) {
        reportEvent(key, name, value);
    }
}
