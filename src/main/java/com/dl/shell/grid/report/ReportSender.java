/*
 * Builds flat JSON strings with JSONStringer and hands them to StatsClient.reportString. Five
 * entry points pass a fixed event key ("tctb", "tct", "tctp", "thi", "tctc") to sendReport.
 * reportShow goes through sendShowReport with the key "show". In both builders isDl decides the
 * fields: direct-flow records carry only entry2 after adpkg and sid, while the others carry logid,
 * the ad id, an optional imageId and entry.
 */
package com.dl.shell.grid.report;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Sends event records to StatsClient under the "directflow" stream when isDl is true, or "dailiang"
 * otherwise.
 */
public class ReportSender {

    /**
     * reportTctb, reportTct and reportTctp all pass imageId 0, so their records never contain
     * imageId.
     */
    public static void reportTctb(Context context, String adpkg, int sid, String logId, long id, String entryStr, boolean isDl) {
        sendReport(context, "tctb", adpkg, sid, logId, id, entryStr, isDl, 0);
    }

    public static void reportTct(Context context, String adpkg, int sid, String logId, long id, String entryStr, boolean isDl) {
        sendReport(context, "tct", adpkg, sid, logId, id, entryStr, isDl, 0);
    }

    public static void reportTctp(Context context, String adpkg, int sid, String logId, long id, String entryStr, boolean isDl) {
        sendReport(context, "tctp", adpkg, sid, logId, id, entryStr, isDl, 0);
    }

    public static void reportThi(Context context, String adpkg, int sid, String logId, long id, String entryStr, boolean isDl, long imageId) {
        sendReport(context, "thi", adpkg, sid, logId, id, entryStr, isDl, imageId);
    }

    public static void reportTctc(Context context, String adpkg, int sid, String logId, long id, String entryStr, boolean isDl, long imageId) {
        sendReport(context, "tctc", adpkg, sid, logId, id, entryStr, isDl, imageId);
    }

    /**
     * Example: key "tctc", isDl false, sid 5, logId "L", id 7, imageId 0, entryStr "GEntry3" gives
     * {"key":"tctc","ts":<now>,"adpkg":…,"sid":5,"logid":"L","id":7,"entry":"GEntry3"}.
     */
    private static void sendReport(Context context, String key, String adpkg, int sid, String logId, long id, String entryStr, boolean isDl, long imageId) {
        StatsClient dxCore = StatsClient.getInstance(context);
        try {
            // The timestamp is taken while building, so it is the second field, unlike in show
            // records.
            JSONStringer value = new JSONStringer().object().key("key").value(key)
                    .key("ts").value(System.currentTimeMillis());
            value.key("adpkg").value(adpkg);
            value.key("sid").value(sid);
            // The entry label goes under "entry2" for direct flow and "entry" otherwise, so the
            // two streams never share that key.
            if (isDl) {
                value.key("entry2").value(entryStr);
            } else {
                value.key("logid").value(logId);
                value.key("id").value(id);
                // 0 means "no image", so an imageId of 0 is never written.
                if (imageId != 0) {
                    value.key("imageId").value(imageId);
                }
                value.key("entry").value(entryStr);
            }
            value.endObject();
            // The last argument is 0 here and 1 for show reports. Its meaning rests with StatsClient.
            dxCore.reportString(isDl ? "directflow" : "dailiang", value.toString(), 0);
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "mobula report stype：" + (isDl ? "directflow" : "dailiang") + " json:" + value.toString());
            }
        } catch (JSONException e) {
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("ToolStatsHelper", "create report content failed.", e);
            }
        }
    }

    /**
     * The only path that uses sendShowReport; every other event goes through sendReport.
     */
    public static void reportShow(Context context, String adpkg, int sid, String logId, long id, String entryStr, boolean isDl, long imageId) {
        sendShowReport(context, "show", adpkg, sid, logId, id, entryStr, isDl, imageId);
    }

    /**
     * Differs from sendReport in three ways: the id goes in a one-element "ids" array, "ts" is
     * written last, and the final argument passed to StatsClient is 1. The timestamp is taken before the
     * JSON is built.
     */
    private static void sendShowReport(Context context, String key, String adpkg, int sid, String logId, long id, String entryStr, boolean isDl, long imageId) {
        long reportTime = System.currentTimeMillis();
        StatsClient dxCore = StatsClient.getInstance(context);
        try {
            JSONStringer value = new JSONStringer().object().key("key").value(key).key("adpkg").value(adpkg);
            value.key("sid").value(sid);
            if (isDl) {
                value.key("entry2").value(entryStr);
            } else {
                value.key("logid").value(logId);
                // A one-element array, for example "ids":[7] for an id of 7.
                value.key("ids").array().value(id).endArray();
                if (imageId != 0) {
                    value.key("imageId").value(imageId);
                }
                value.key("entry").value(entryStr);
            }
            value.key("ts").value(reportTime);
            value.endObject();
            dxCore.reportString(isDl ? "directflow" : "dailiang", value.toString(), 1);
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "mobula report stype：" + (isDl ? "directflow" : "dailiang") + " json:" + value.toString());
            }
        } catch (JSONException e) {
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "create report content failed.", e);
            }
        }
    }
}
