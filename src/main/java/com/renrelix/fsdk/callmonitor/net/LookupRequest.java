/*
 * Builds the query body for a number lookup: the URL-encoded number, country code and current time
 * in milliseconds. It uses the same path as call reports.
 */
package com.renrelix.fsdk.callmonitor.net;

import com.renrelix.fsdk.callmonitor.support.TelephonyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class LookupRequest implements ApiRequest {
    final String number;

    LookupRequest(String number) {
        this.number = number;
    }

    public final String getPath() {
        return "/whosthat/sesdk";
    }

    public final String getBody() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        // Unlike CallReportRequest, an encoding failure goes to the caller. A null number makes
        // URLEncoder.encode throw.
        body.append("number=").append(URLEncoder.encode(this.number, "utf-8"));
        body.append("&country=").append(URLEncoder.encode(TelephonyUtils.getCountryCode(), "utf-8"));
        body.append("&ts=").append(URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "utf-8"));
        return body.toString();
    }
}
