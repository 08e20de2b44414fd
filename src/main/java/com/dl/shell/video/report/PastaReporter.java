/*
 * Sends a JSONObject under an event key through StatsClient.reportJson, setting the client to mode
 * 0 first on each call. A null context is logged in debug builds, and the report is dropped.
 */
package com.dl.shell.video.report;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONObject;

public class PastaReporter {
    /**
     * Sets mode 0 on the instance that StatsClient.getInstance returns, before each report.
     */
    private static StatsClient getPastaService(Context context) {
        Context appContext = context;
        StatsClient reportService = StatsClient.getInstance(appContext);
        reportService.setMode(0);
        return reportService;
    }


    public static void reportPasta(Context context, String key, JSONObject json) {
        // Returns before touching StatsClient, so a null context drops the report without an error
        // reaching the caller.
        if (context == null) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "BasePastaReportHelper context==null");
            }
            return;
        }
        StatsClient reportService = getPastaService(context);
        reportService.reportJson(key, 0, json);
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid", "key = " + key + ", data = " + json.toString());
        }
    }
}
