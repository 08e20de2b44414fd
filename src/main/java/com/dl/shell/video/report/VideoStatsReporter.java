/*
 * Reports video ad events the same way GifStatsReporter reports GIF ones. Detailed show, click and
 * install each build a Mobula record with entry prefix "VEntry" plus a Pasta record under the same
 * "g_sdk_v_g_*" keys the GIF methods use. Button clicks and play completion send only a Pasta
 * record. Each record is built in its own try block, so a failed Mobula payload still lets the
 * Pasta one go out. The caller's Context is used for network and install checks and for sending,
 * except in the button and completion methods, which send through GridLibrary.getAppContext().
 */
package com.dl.shell.video.report;

import android.content.Context;

import com.dl.shell.grid.GridLibrary;
import com.fenvevo.emergency.utils.IntentUtils;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class VideoStatsReporter {

    /**
     * Only this method sends k_v_btn. The caller's context is used just to sample network state,
     * while the report goes through GridLibrary.getAppContext(), so a null app context makes
     * PastaReporter drop it.
     */
    public static void reportVideoButtonClick(Context context,
                                              String destPackage, int sid, int rp_type, String video_button_name) {
        boolean to_report_network = ReferrerHelper.isNetworkAvailable(context);
        int network = to_report_network ? 1 : 0;
        try {
            JSONObject json = new JSONObject();
            json.put("k_p", destPackage);
            json.put("k_s", sid);
            json.put("k_n", network);
            // A value of -1 means no rp_type and leaves k_r_p_t out; for example, rp_type 2 sends
            // k_r_p_t=2.
            if (rp_type != -1) {
                json.put("k_r_p_t", rp_type);
            }
            json.put("k_v_btn", video_button_name);
            PastaReporter.reportPasta(GridLibrary.getAppContext(), "g_sdk_video_btn_click", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }


    /**
     * Sends the same record as reportVideoButtonClick, minus k_v_btn, under
     * "g_sdk_video_play_complete"; it also sends through the app context rather than the caller's.
     */
    public static void reportVideoPlayComplete(Context context,
                                               String destPackage, int sid, int rp_type) {
        boolean to_report_network = ReferrerHelper.isNetworkAvailable(context);
        int network = to_report_network ? 1 : 0;
        try {
            JSONObject json = new JSONObject();
            json.put("k_p", destPackage);
            json.put("k_s", sid);
            json.put("k_n", network);
            if (rp_type != -1) {
                json.put("k_r_p_t", rp_type);
            }
            PastaReporter.reportPasta(GridLibrary.getAppContext(), "g_sdk_video_play_complete", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }

    /**
     * Matches GifStatsReporter.reportGifShowDetailed except for the "VEntry" prefix. has_stats
     * gates only the Mobula record; the Pasta record is always sent.
     */
    public static void reportVideoShowDetailed(Context context, String destPackage, int sid,
                                               String log_id, long adId, int rp_type, int index, String event_name, boolean has_stats, String tag, long imageId, boolean directAppStoretag) {
        if (has_stats) {
            try {
                JSONStringer stringer = new JSONStringer().object().key("key").value("show")
                        .key("sid").value(sid)
                        .key("logid").value(log_id)
                        .key("adpkg").value(destPackage)
                        .key("ts").value(System.currentTimeMillis());
                // For example, index 0 yields "VEntry0". This prefix is the only field that
                // differs from the GIF show record.
                stringer.key("entry").value("VEntry" + index);
                stringer.key("ids").array().value(adId).endArray();
                // A zero imageId leaves the key out.
                if (imageId != 0) {
                    stringer.key("imageId").value(imageId);
                }
                stringer.endObject();
                // Show records go through reportMobulaNow, passing 1 to StatsClient.reportString,
                // where click and install pass 0.
                MobulaReporter.reportMobulaNow(context, MobulaReporter.getReportChannel(adId), stringer);
            } catch (JSONException je) {
                if (SceneLog.isDebug()) {
                    SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
                }
            }
        }

        // Reachability is sampled when this method runs, after the Mobula send, and is sent as 1
        // or 0.
        boolean to_report_network = ReferrerHelper.isNetworkAvailable(context);
        int network = to_report_network ? 1 : 0;
        try {
            JSONObject json = new JSONObject();
            json.put("k_p", destPackage);
            json.put("k_s", sid);
            json.put("k_n", network);
            if (rp_type != -1) {
                json.put("k_r_p_t", rp_type);
            }
            json.put("k_e", event_name);
            json.put("k_t", tag);
            json.put("k_index", index);
            json.put("k_d_a_s", directAppStoretag);
            // This is the same Pasta key the GIF show report uses.
            PastaReporter.reportPasta(context, "g_sdk_v_g_show", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }

    /**
     * Sends only the Mobula show record, identical to the has_stats branch of
     * reportVideoShowDetailed, with no Pasta record.
     */
    public static void reportVideoShow(Context context, String destPackage, int sid,
                                       String log_id, long adId, int index, String event_name, long imageId) {
        try {
            JSONStringer stringer = new JSONStringer().object().key("key").value("show")
                    .key("sid").value(sid)
                    .key("logid").value(log_id)
                    .key("adpkg").value(destPackage)
                    .key("ts").value(System.currentTimeMillis());
            // The entry value matches what reportVideoShowDetailed writes for the same index.
            stringer.key("entry").value("VEntry" + index);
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
     * Mirrors GifStatsReporter.reportGifClick with the "VEntry" prefix: a "tctc" Mobula record
     * through reportMobula, then a Pasta record under "g_sdk_v_g_click".
     */
    public static void reportVideoClick(Context context, String destPackage, int sid,
                                        String log_id, long adId, int rp_type, int index, String event_name, String tag, long imageId, boolean directAppStoretag) {
        try {
            // A click record starts with key "tctc" and the timestamp, and sends adId as a scalar
            // "id" rather than the "ids" array that show records use.
            JSONStringer stringer = new JSONStringer().object().key("key").value("tctc")
                    .key("ts").value(System.currentTimeMillis());
            stringer.key("logid").value(log_id);
            stringer.key("id").value(adId);
            stringer.key("adpkg").value(destPackage);
            stringer.key("sid").value(sid);
            stringer.key("entry").value("VEntry" + index);
            if (imageId != 0) {
                stringer.key("imageId").value(imageId);
            }
            stringer.endObject();
            // Goes out with flag 0 through reportMobula; the channel still depends on adId, for
            // example "directflow" for -2012.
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
            // -1 omits k_r_p_t here as in the other records.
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
     * Mirrors GifStatsReporter.reportGifInstall with the "VEntry" prefix. It takes no rp_type, and
     * its Pasta record has no k_i or k_r_p_t.
     */
    public static void reportVideoInstall(Context context, String destPackage, int sid,
                                          String log_id, long adId, int index, String event_name, String tag, long imageId, boolean directAppStoretag) {
        try {
            // Install records use key "thi" and are otherwise laid out like click records.
            JSONStringer stringer = new JSONStringer().object().key("key").value("thi")
                    .key("ts").value(System.currentTimeMillis());
            stringer.key("logid").value(log_id);
            stringer.key("id").value(adId);
            stringer.key("adpkg").value(destPackage);
            stringer.key("sid").value(sid);
            stringer.key("entry").value("VEntry" + index);
            if (imageId != 0) {
                stringer.key("imageId").value(imageId);
            }
            stringer.endObject();
            // Sent with flag 0 through reportMobula, as with clicks.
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
            // The field order follows the click record minus k_i and k_r_p_t, since this method
            // takes no rp_type.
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
