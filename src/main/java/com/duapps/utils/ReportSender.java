package com.duapps.utils;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the scene and result-page events to the stats service. report/send/reportJson/reportString
 * hand an event on at once; add only queues a value, which goes out with the next send(int) or
 * flush(int). The int there, like updateState's, is the service's upload mode.
 */
public class ReportSender {

    private static ReportSender instance;

    private final StatsClient client;
    private final List<String[]> pending = new ArrayList<String[]>();

    private ReportSender(Context context) {
        client = StatsClient.getInstance(context.getApplicationContext());
    }

    public static synchronized ReportSender getInstance(Context context) {
        if (instance == null) {
            instance = new ReportSender(context);
        }
        return instance;
    }

    public void report(String key, JSONObject value) {
        client.reportJson(key, 0, 1, 4, value);
    }

    public void send(String key, JSONObject value) {
        report(key, value);
    }

    public void reportJson(String key, JSONObject value) {
        report(key, value);
    }

    public void reportString(String key, String value) {
        client.reportString(key, 0, 1, 4, value);
    }

    public synchronized void add(String key, String value) {
        pending.add(new String[]{key, value});
    }

    public synchronized void send(int mode) {
        client.setMode(mode);
        for (String[] event : pending) {
            reportString(event[0], event[1]);
        }
        pending.clear();
    }

    public void flush(int mode) {
        send(mode);
    }

    public void updateState(int mode) {
        client.setMode(mode);
    }
}
