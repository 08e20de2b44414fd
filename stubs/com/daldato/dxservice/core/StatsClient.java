/*
 * Stand-in for the maker's stats service client (not in the first commit; it uploads to the maker's
 * servers). It uploads nothing: it keeps every event it receives, so that a test can read them.
 */
package com.daldato.dxservice.core;

import android.content.Context;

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

    private StatsClient() {
    }

    public static synchronized StatsClient getInstance(Context context) {
        if (instance == null) {
            instance = new StatsClient();
        }
        return instance;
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

    private synchronized void add(String key, Object value) {
        events.add(new Event(key, value));
    }

    /** The events received so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<Event>(events);
    }
}
