/*
 * Builds the query body that reports a number with its e164 form, tag and type, reading each value
 * from its ReportTask.
 */
package com.renrelix.fsdk.callmonitor.net;

import com.renrelix.fsdk.init.AppContext;

import java.net.URLEncoder;

final class ReportRequest implements ApiRequest {
    final ReportTask task;

    ReportRequest(ReportTask task) {
        this.task = task;
    }

    public final String getPath() {
        return "/whosthat/report";
    }

    public final String getBody() {
        StringBuilder builder = new StringBuilder();
        // Any failure, such as a null field or a null app context, is printed, and the body built
        // so far is returned. A partial query can still be sent.
        try {
            builder.append("number=").append(URLEncoder.encode(this.task.number, "utf-8"));
            builder.append("&e164=").append(URLEncoder.encode(this.task.e164, "utf-8"));
            builder.append("&tag=").append(URLEncoder.encode(this.task.tag, "utf-8"));
            builder.append("&type=").append(URLEncoder.encode(String.valueOf(this.task.type), "utf-8"));
            builder.append("&ts=").append(URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "utf-8"));
            // tn is the host package name prefixed with adsdk_.
            builder.append("&tn=").append(URLEncoder.encode("adsdk_" + AppContext.getContext().getPackageName(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
