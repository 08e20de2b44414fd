/*
 * Thin senders that serialize a finished JSONStringer and hand it to the shared StatsClient under
 * a channel name, plus getReportChannel, which maps an ad id to one of two channel names.
 */
package com.dl.shell.video.report;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONStringer;

public class MobulaReporter {
    public static void reportMobula(Context context, String rp, JSONStringer json) {
        StatsClient.getInstance(context).reportString(rp, json.toString(), 0);
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid", "reportType:" + rp + "  mobula report json:" + json.toString());
        }
    }

    /**
     * Differs from reportMobula only in passing 1 instead of 0 as the last reportString argument.
     */
    public static void reportMobulaNow(Context context, String rp, JSONStringer json) {
        StatsClient.getInstance(context).reportString(rp, json.toString(), 1);
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid", "reportType:" + rp + "  mobula report json:" + json.toString());
        }
    }

    /**
     * Seven listed ids give "directflow" and every other id gives "dailiang"; for example, -2009
     * gives "directflow" and -2003 gives "dailiang".
     */
    public static String getReportChannel(long id) {
        String channel = "";
        if (-2102 == id || -2110 == id || -2107 == id
                || -2002 == id || -2012 == id || -2014 == id || -2009 == id) {
            channel = "directflow";
        } else {
            channel = "dailiang";
        }
        return channel;
    }
}
