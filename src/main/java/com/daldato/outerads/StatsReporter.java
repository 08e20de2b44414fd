package com.daldato.outerads;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;
import com.daldato.outerads.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outer ads' stats, sent through the shared StatsClient: a counted event is key and value
 * ("nac", "nans" = 1), a popup event is a JSON record under {@link #POPUP_KEY} with its source.
 */
public class StatsReporter {
    static final String POPUP_KEY = "pafk";

    public static void reportEvent(Context context, String key, String value) {
        Logger.debug("Stats", "key: " + key + ", value: " + value);
        StatsClient.getInstance(context).reportNumber(key, value, 1);
    }

    public static void reportJsonEvent(Context context, String key, JSONObject json) {
        Logger.debug("Stats", "key: " + key + ", json: " + json);
        StatsClient.getInstance(context).reportJson(key, 0, 1, 4, json);
    }

    public static void reportTriggerEvent(Context context, String key, String value) {
        reportEvent(context, key, value);
    }

    public static void reportTriggerJson(Context context, String key, JSONObject json) {
        reportJsonEvent(context, key, json);
    }

    /** A popup gate or load result (pasf1..6), with the source that asked for the popup. */
    public static void reportPopupEvent(Context context, String value, String source) {
        reportPopup(context, value, null, source);
    }

    public static void reportShow(Context context, String sourceType, String source) {
        reportPopup(context, "pas", sourceType, source);
    }

    public static void reportClick(Context context, String sourceType, String source) {
        reportPopup(context, "pac", sourceType, source);
    }

    public static void reportClose(Context context, String sourceType) {
        reportPopup(context, "pacl", sourceType, null);
    }

    private static void reportPopup(Context context, String value, String sourceType, String source) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", value);
            json.putOpt("st", sourceType);
            json.putOpt("source", source);
        } catch (JSONException e) {
            return;
        }
        reportJsonEvent(context, POPUP_KEY, json);
    }
}
