/*
 * Stand-in for the maker's stats service client (not in the first commit; it uploads to the maker's
 * servers). It uploads nothing: it keeps every event it receives, so that a test can read them.
 */
package com.daldato.dxservice.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StatsClient {

    /** One reported event: its key and what was reported under it. */
    public static class Event {
        public final String key;
        public final Object value;

        Event(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    private static StatsClient instance;

    private final List<Event> events = new ArrayList<Event>();

    private int mode;

    private String accessKey;

    private StatsClient(Context context) {
        accessKey = readAccessKey(context.getApplicationContext());
    }

    public static synchronized StatsClient getInstance(Context context) {
        if (instance == null) {
            instance = new StatsClient(context);
        }
        return instance;
    }

    /** The app's key for the service: the manifest's "app_license" meta-data, or "" without one. */
    private static String readAccessKey(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            String key = meta == null ? null : meta.getString("app_license");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAccessKey() {
        return accessKey;
    }

    /** The upload mode the callers choose; with nothing uploaded it is only kept. */
    public synchronized void setMode(int mode) {
        this.mode = mode;
    }

    public void reportNumber(String key, String name, Number number) {
        add(key, name + "=" + number);
    }

    public void reportString(String key, int type, int priority, int flags, String value) {
        add(key, value);
    }

    public void reportJson(String key, int type, int priority, int flags, JSONObject json) {
        add(key, json);
    }

    public void reportJson(String key, int type, JSONObject json) {
        add(key, json);
    }

    /** A record given as JSON text; now = 1 asks for an upload at once, 0 queues it. */
    public void reportString(String key, String json, int now) {
        add(key, json);
    }

    private synchronized void add(String key, Object value) {
        events.add(new Event(key, value));
    }

    /** The events received so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<Event>(events);
    }
}
