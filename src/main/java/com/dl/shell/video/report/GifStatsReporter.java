/*
 * Builds and sends GIF ad events (show, click, install) over two channels. One is a JSONStringer
 * payload sent through MobulaReporter, whose channel name getReportChannel picks from the ad id.
 * The other is a flat JSONObject sent through PastaReporter under a fixed key. Where a method
 * sends on both channels, each payload is built in its own try block, so a JSONException in the
 * first is logged (only in debug builds) and the second is still sent. Show records go through
 * reportMobulaNow, while click and install records go through reportMobula.
 */
package com.dl.shell.video.report;

import android.content.Context;

import com.fenvevo.emergency.utils.IntentUtils;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class GifStatsReporter {
    /**
     * The Mobula show record is sent only when has_stats is true. The Pasta record is sent on
     * every call and carries network reachability as 1 or 0.
     */
    public static void reportGifShowDetailed(Context context, String destPackage, int sid,
                                             String log_id, long adId, int rp_type, int index, String event_name, boolean has_stats, String tag, long imageId, boolean directAppStoretag) {
        if (has_stats) {
            try {
                JSONStringer stringer = new JSONStringer().object().key("key").value("show")
                        .key("sid").value(sid)
                        .key("logid").value(log_id)
                        .key("adpkg").value(destPackage)
                        .key("ts").value(System.currentTimeMillis());
                // The entry label joins the prefix with the slot index; for example, index 3 gives
                // "GIFEntry3".
                stringer.key("entry").value("GIFEntry" + index);
                // The ad id goes in as a one-element array under "ids", whereas click and install
                // send it as a scalar "id".
                stringer.key("ids").array().value(adId).endArray();
                // A zero imageId counts as absent, so the key is left out.
                if (imageId != 0) {
                    stringer.key("imageId").value(imageId);
                }
                // Closes the object opened by object(), so it must come after every optional key.
                stringer.endObject();
                // The channel is chosen from adId; for example, -2102 maps to "directflow" and any
                // id outside that list maps to "dailiang".
                MobulaReporter.reportMobulaNow(context, MobulaReporter.getReportChannel(adId), stringer);
            } catch (JSONException je) {
                if (SceneLog.isDebug()) {
                    SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
                }
            }
        }
        // Reachability is sampled when this method runs and sent as 1 or 0.
        boolean to_report_network = ReferrerHelper.isNetworkAvailable(context);
        int network = to_report_network ? 1 : 0;
        try {
            JSONObject json = new JSONObject();
            json.put("k_p", destPackage);
            json.put("k_s", sid);
            json.put("k_n", network);
            // A value of -1 marks an absent rp_type and omits k_r_p_t; any other value, including
            // 0, is sent.
            if (rp_type != -1) {
                json.put("k_r_p_t", rp_type);
            }
            json.put("k_e", event_name);
            json.put("k_t", tag);
            json.put("k_index", index);
            json.put("k_d_a_s", directAppStoretag);
            // VideoStatsReporter.reportVideoShowDetailed uses this same Pasta key.
            PastaReporter.reportPasta(context, "g_sdk_v_g_show", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }

    /**
     * Sends only the Mobula show record, with the same fields as the has_stats branch of
     * reportGifShowDetailed, and no Pasta record.
     */
    public static void reportGifShow(Context context, String destPackage, int sid, String log_id, long adId, int index, long imageId) {
        try {
            JSONStringer stringer = new JSONStringer().object().key("key").value("show")
                    .key("sid").value(sid)
                    .key("logid").value(log_id)
                    .key("adpkg").value(destPackage)
                    .key("ts").value(System.currentTimeMillis());
            stringer.key("entry").value("GIFEntry" + index);
            stringer.key("ids").array().value(adId).endArray();
            if (imageId != 0) {
                stringer.key("imageId").value(imageId);
            }
            stringer.endObject();
            MobulaReporter.reportMobulaNow(context, MobulaReporter.getReportChannel(adId), stringer);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }

    /**
     * A click record uses key "tctc" and goes through reportMobula rather than reportMobulaNow.
     * Its Pasta record adds k_i to the fields a show record carries.
     */
    public static void reportGifClick(Context context, String destPackage, int sid,
                                      String log_id, long adId, int rp_type, int index, String event_name, String tag, long imageId, boolean directAppStoretag) {
        try {
            // The timestamp is taken when the record is built, so it reflects report time.
            JSONStringer stringer = new JSONStringer().object().key("key").value("tctc")
                    .key("ts").value(System.currentTimeMillis());
            stringer.key("logid").value(log_id);
            stringer.key("id").value(adId);
            stringer.key("adpkg").value(destPackage);
            stringer.key("sid").value(sid);
            stringer.key("entry").value("GIFEntry" + index);
            if (imageId != 0) {
                stringer.key("imageId").value(imageId);
            }
            stringer.endObject();
            // Passes 0 as the StatsClient flag, unlike the show records, which pass 1.
            MobulaReporter.reportMobula(context, MobulaReporter.getReportChannel(adId), stringer);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("ToolStatsHelper", "create report content failed.", je);
            }
        }

        boolean to_report_network = ReferrerHelper.isNetworkAvailable(context);
        int network = to_report_network ? 1 : 0;
        // k_i is 1 when IntentUtils.isPackageInstalled reports destPackage as installed at report
        // time, and 0 otherwise.
        boolean is_app_installed = IntentUtils.isPackageInstalled(context, destPackage);
        int install = is_app_installed ? 1 : 0;
        try {
            JSONObject json = new JSONObject();
            json.put("k_p", destPackage);
            json.put("k_s", sid);
            json.put("k_n", network);
            json.put("k_i", install);
            // As in the show record, -1 leaves k_r_p_t out.
            if (rp_type != -1) {
                json.put("k_r_p_t", rp_type);
            }
            json.put("k_e", event_name);
            json.put("k_t", tag);
            json.put("k_index", index);
            json.put("k_d_a_s", directAppStoretag);
            PastaReporter.reportPasta(context, "g_sdk_v_g_click", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }

    /**
     * Mirrors reportGifClick with key "thi". This method takes no rp_type, and its Pasta record
     * carries neither k_i nor k_r_p_t.
     */
    public static void reportGifInstall(Context context, String destPackage, int sid,
                                        String log_id, long adId, int index, String event_name, String tag, long imageId, boolean directAppStoretag) {
        try {
            JSONStringer stringer = new JSONStringer().object().key("key").value("thi")
                    .key("ts").value(System.currentTimeMillis());
            stringer.key("logid").value(log_id);
            stringer.key("id").value(adId);
            stringer.key("adpkg").value(destPackage);
            stringer.key("sid").value(sid);
            // Uses the same "GIFEntry" prefix as show and click, so all three records for one slot
            // share the entry value.
            stringer.key("entry").value("GIFEntry" + index);
            if (imageId != 0) {
                stringer.key("imageId").value(imageId);
            }
            stringer.endObject();
            MobulaReporter.reportMobula(context, MobulaReporter.getReportChannel(adId), stringer);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("ToolStatsHelper", "create report content failed.", je);
            }
        }

        boolean to_report_network = ReferrerHelper.isNetworkAvailable(context);
        int network = to_report_network ? 1 : 0;
        try {
            JSONObject json = new JSONObject();
            json.put("k_p", destPackage);
            json.put("k_s", sid);
            json.put("k_n", network);
            json.put("k_e", event_name);
            json.put("k_t", tag);
            json.put("k_index", index);
            json.put("k_d_a_s", directAppStoretag);
            PastaReporter.reportPasta(context, "g_sdk_v_g_install", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }

}
