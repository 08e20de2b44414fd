/*
 * A single shared instance holds the StatsClient. Grid events pass through buildReport and detail
 * ("R") events through buildRReport, which add optional fields and send the JSON via reportJson. A
 * value of -1 acts as "absent" for k_i, and in R records also for k_r_p_t, so install records
 * never carry k_i. Every send is echoed to SceneLog when logging is on.
 */
package com.dl.shell.grid.report;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide wrapper around StatsClient that builds the g_sdk_* JSON records.
 */
public class PastaReporter {
    /**
     * Set once in the constructor and shared by every report from this instance.
     */
    private StatsClient dxCore;

    private static PastaReporter instance;

    private PastaReporter(Context context) {
        dxCore = StatsClient.getInstance(context);
        // Called once when the single instance is created. The meaning of the argument rests with
        // StatsClient.
        dxCore.setMode(0);
    }

    /**
     * Double-checked creation: only the context passed on the first call is used, and later
     * contexts are ignored.
     */
    public static PastaReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (PastaReporter.class) {
                if (instance == null) {
                    instance = new PastaReporter(context);
                }
            }
        }
        return instance;
    }

    public void reportValue(String key, String jsonKey, Number value) {
        // The number goes to StatsClient first; the log line only echoes what was sent.
        dxCore.reportNumber(key, jsonKey, value);

        if (SceneLog.isLogEnabled()) {
            SceneLog.debug("SDKGrid", "pasta report key = " + key
                    + ", contentKey = " + jsonKey
                    + ", contentValue = " + value);
        }
    }

    public void reportJson(String key, JSONObject jsonObject) {
        // The second argument is always 0 here; its meaning rests with StatsClient.
        // jsonObject.toString() is evaluated only when logging is enabled.
        dxCore.reportJson(key, 0, jsonObject);

        if (SceneLog.isLogEnabled()) {
            SceneLog.debug("SDKGrid", "pasta report key = " + key
                    + ", data = " + jsonObject.toString());
        }
    }

    public void reportShow(String adPackageName, String pkg, int g_s, int g_n, int g_t, int g_i, int g_index, boolean douAdShow) {
        buildReport("g_sdk_show", adPackageName, pkg, g_s, g_n, g_t, g_i, g_index, douAdShow);
    }

    public void reportClick(String adPackageName, String pkg, int g_s, int g_n, int g_t, int g_i, int g_index, boolean douAdShow) {
        buildReport("g_sdk_click", adPackageName, pkg, g_s, g_n, g_t, g_i, g_index, douAdShow);
    }

    public void reportInstall(String adPackageName, String pkg, int g_s, int g_n, int g_t, int g_index, boolean douAdShow) {
        // Passes -1 as g_i so that buildReport leaves k_i out of install records.
        buildReport("g_sdk_install", adPackageName, pkg, g_s, g_n, g_t, -1, g_index, douAdShow);
    }

    public void reportRShow(String adPackageName, String pkg, int r_s, int r_n, int r_pt, int r_i, int r_index, boolean douAdShow) {
        // buildRReport takes r_i before r_pt, the reverse of this method's parameters, so the swap
        // here keeps each value in its own field.
        buildRReport("g_sdk_r_show", adPackageName, pkg, r_s, r_n, r_i, r_pt, r_index, douAdShow);
    }

    public void reportRClick(String adPackageName, String pkg, int r_s, int r_n, int r_pt, int r_i, int r_index, boolean douAdShow) {
        buildRReport("g_sdk_r_click", adPackageName, pkg, r_s, r_n, r_i, r_pt, r_index, douAdShow);
    }

    public void reportRInstall(String adPackageName, String pkg, int r_s, int r_n, int r_pt, int r_index, boolean douAdShow) {
        // -1 for r_i drops k_i, while r_pt is still written unless it is -1 itself.
        buildRReport("g_sdk_r_install", adPackageName, pkg, r_s, r_n, -1, r_pt, r_index, douAdShow);
    }

    /**
     * Example: reportShow("a.b", "x.y", 5, 1, 2, 0, 3, false) sends g_sdk_show as
     * {"k_p":"a.b","k_s_p":"x.y","k_s":5,"k_n":1,"k_g_t":2,"k_i":0,"k_index":3,"k_g_a_s":false}.
     */
    private void buildReport(String key, String adPackageName, String pkg, int g_s, int g_n, int g_t, int g_i, int g_index, boolean douAdShow) {
        try {
            JSONObject json = new JSONObject();
            json.put("k_p", adPackageName);
            json.put("k_s_p", pkg);
            json.put("k_s", g_s);
            json.put("k_n", g_n);
            json.put("k_g_t", g_t);
            // Only -1 is dropped; an appStatus of 0 is still written.
            if (g_i != -1) {
                json.put("k_i", g_i);
            }
            json.put("k_index", g_index);
            // Grid records store the boolean under k_g_a_s, while detail records use k_d_a_s.
            json.put("k_g_a_s", douAdShow);
            reportJson(key, json);
        } catch (JSONException e) {
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "create report content failed.", e);
            }
        }
    }

    private void buildRReport(String key, String adPackageName, String pkg, int r_s, int r_n, int r_i, int r_pt, int r_index, boolean douAdShow) {
        try {
            JSONObject json = new JSONObject();
            json.put("k_p", adPackageName);
            json.put("k_s_p", pkg);
            json.put("k_s", r_s);
            json.put("k_n", r_n);
            json.put("k_index", r_index);
            json.put("k_d_a_s", douAdShow);
            if (r_i != -1) {
                json.put("k_i", r_i);
            }
            // GridReporter passes 1, 2 or a caller's value here, so k_r_p_t is omitted only when a
            // caller passes -1.
            if (r_pt != -1) {
                json.put("k_r_p_t", r_pt);
            }
            reportJson(key, json);
        } catch (JSONException e) {
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "create report content failed.", e);
            }
        }
    }


}
