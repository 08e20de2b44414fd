/*
 * Sends download-progress events to PastaReporter using the application context from GridLibrary.
 * Video events all share the "g_sdk_video_download_state" key and differ only in the k_d_s_t value
 * that the four small wrappers pass to reportDownloadState. GIF start and success events use the
 * "g_sdk_gif_download_state" key instead and build their JSON directly.
 */
package com.dl.shell.video.report;

import com.dl.shell.grid.GridLibrary;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDownloadReporter {
    /**
     * Each of the four video wrappers fixes one stat string, so callers never spell the state
     * themselves.
     */
    public static void reportDownloadStart(String url) {
        reportDownloadState(url, "g_sdk_video_download_start");
    }

    public static void reportDownloadSuccess(String url) {
        reportDownloadState(url, "g_sdk_video_download_success");
    }

    public static void reportDownloadBreakOff(String url) {
        reportDownloadState(url, "g_sdk_video_download_break_off");
    }

    public static void reportDownloadBreakpointSuccess(String url) {
        reportDownloadState(url, "g_sdk_video_download_breakpoint_success");
    }

    /**
     * Public, so any state string can be sent. A JSONException while building the JSON is logged
     * only in debug builds, and nothing is sent.
     */
    public static void reportDownloadState(final String url, final String stat) {
        try {
            JSONObject json = new JSONObject();
            json.put("k_d_s_t", stat);
            json.put("url", url);
            // The app context comes from GridLibrary, not from the caller; if it is null,
            // PastaReporter drops the report.
            PastaReporter.reportPasta(GridLibrary.getAppContext(), "g_sdk_video_download_state", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }

    /**
     * Unlike reportGifDownloadSuccess, this method does not check the app context itself, but
     * PastaReporter still drops the report when that context is null.
     */
    public static void reportGifDownloadStart(String url) {
        try {
            JSONObject json = new JSONObject();
            json.put("k_d_s_t", "g_sdk_gif_download_start");
            json.put("url", url);
            PastaReporter.reportPasta(GridLibrary.getAppContext(), "g_sdk_gif_download_state", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }

    public static void reportGifDownloadSuccess(String url) {
        // Returning early skips building the JSON when there is no app context.
        if (GridLibrary.getAppContext() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("k_d_s_t", "g_sdk_gif_download_success");
            json.put("url", url);
            PastaReporter.reportPasta(GridLibrary.getAppContext(), "g_sdk_gif_download_state", json);
        } catch (JSONException je) {
            if (SceneLog.isDebug()) {
                SceneLog.verboseWithError("SDKGrid", "create report content failed.", je);
            }
        }
    }
}
