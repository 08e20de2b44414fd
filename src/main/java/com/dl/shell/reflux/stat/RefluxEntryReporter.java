package com.dl.shell.reflux.stat;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an entry the silent download made for an app (a shortcut) and the app's install.
 */
public class RefluxEntryReporter {
    public static void reportEntry(Context context, String pkg, String entry) {
        try {
            StatsClient.getInstance(context).reportJson("shell_reflux", 0,
                    new JSONObject().put("pkg", pkg).put("entry", entry).put("ts", System.currentTimeMillis()));
        } catch (JSONException e) {
            // plain strings and numbers
        }
    }
}
