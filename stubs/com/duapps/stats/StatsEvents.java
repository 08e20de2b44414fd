/*
 * Stand-in for the maker's stats SDK (not in the first commit; it uploads to the maker's servers):
 * each call becomes one event of the stats service stand-in (StatsClient, through ReportSender),
 * keyed by the method and carrying its arguments.
 */
package com.duapps.stats;

import android.content.Context;

import com.duapps.scene.SceneManager2;
import com.duapps.utils.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends one event with the given name/value pairs. */
public final class StatsEvents {
    private StatsEvents() {
    }

    public static void send(Context context, String key, Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
        } catch (JSONException e) {
            return;
        }
        ReportSender.getInstance(context == null ? SceneManager2.getAppContext() : context).report(key, json);
    }
}
