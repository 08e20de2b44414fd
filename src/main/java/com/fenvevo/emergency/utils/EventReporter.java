/*
 * Lazily created singleton that forwards numeric events to a StatsClient set to mode 0. Each event
 * is logged first when debugging is on.
 */
package com.fenvevo.emergency.utils;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;

/**
 * 事件上传管理器
 */
public class EventReporter {
    private static EventReporter instance;
    /**
     * Read once at class load, so a later Logger.setEnabled call does not change it.
     */
    public static final boolean debug = Logger.getEnabled();

    private StatsClient service;

    private EventReporter(Context context) {
        service = StatsClient.getInstance(context.getApplicationContext());
        service.setMode(0);
    }

    public static EventReporter getInstance(Context context) {
        synchronized (EventReporter.class) {
            // Only the first caller's context is used; contexts passed later are ignored.
            if (instance == null) {
                instance = new EventReporter(context);
            }
        }

        return instance;
    }

    public void report(String eventType, String logKey, Number value) {
        if (debug) {
            Logger.log("EmergencyReport", "report event, key: " + eventType + ", contentKey: "
                    + logKey + ", value: " + value);
        }

        service.reportNumber(eventType, logKey, value);
    }
}
