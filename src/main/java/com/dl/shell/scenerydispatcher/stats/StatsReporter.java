package com.dl.shell.scenerydispatcher.stats;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scene dialogs' reports: a dialog shown for a partner package (entry) and its button clicked.
 */
public class StatsReporter {
    public static void recordEntry(Context context, String pkg, String entry) {
        report(context, "show", pkg, entry);
    }

    public static void recordClick(Context context, String pkg, String entry) {
        report(context, "click", pkg, entry);
    }

    private static void report(Context context, String key, String pkg, String entry) {
        try {
            JSONObject json = new JSONObject().put("key", key).put("pkg", pkg).put("entry", entry)
                    .put("ts", System.currentTimeMillis());
            StatsClient.getInstance(context).reportJson("shell_scenery", 0, json);
        } catch (JSONException e) {
            // the values are plain strings and numbers
        }
    }
}
