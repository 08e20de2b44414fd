package com.lemon.sweetcandy.util;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;

/** The lock screen's stats: each event goes to the app's stats service. */
public class EventTracker {

    public static void report(Context context, String key, String name, Integer value) {
        StatsClient.getInstance(context).reportNumber(key, name, value);
    }
}
