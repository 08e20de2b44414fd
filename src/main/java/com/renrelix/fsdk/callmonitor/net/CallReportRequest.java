/*
 * Builds the query body that reports one call, answered or not, to the same path as a number
 * lookup. getBody joins the URL-encoded raw number, country code and current time in milliseconds
 * with several 0/1 flags. Whether the number is in contacts and whether the spam database lists it
 * decide the last two flags; the cache and block flags are always sent as 0.
 */
package com.renrelix.fsdk.callmonitor.net;

import com.renrelix.fsdk.callmonitor.support.SpamDatabase;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.callmonitor.support.TelephonyUtils;
import com.renrelix.fsdk.callmonitor.model.CallMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class CallReportRequest implements ApiRequest {
    final CallMessage message;
    final boolean answered;

    CallReportRequest(CallMessage message, boolean answered) {
        this.message = message;
        this.answered = answered;
    }

    public final String getPath() {
        return "/whosthat/sesdk";
    }

    public final String getBody() {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("number=").append(URLEncoder.encode(message.rawPhoneNumber, "utf-8"));
            builder.append("&country=").append(URLEncoder.encode(TelephonyUtils.getCountryCode(), "utf-8"));
            builder.append("&ts=").append(URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "utf-8"));
            // An answered call sends 0 and an unanswered one sends 1.
            builder.append("&callstatus=").append(answered ? "0" : "1");
            builder.append("&numcontacts=").append(CallMessage.isInContacts() ? "1" : "0");
            builder.append("&numcache=0");
            builder.append("&numblock=0");
            SpamDatabase.getInstance();
            // The spam check uses the international form of the raw number, while the number sent
            // in the query is the raw one.
            boolean isSpam = SpamDatabase.isSpam(SystemUtils.toInternationalNumber(message.rawPhoneNumber));
            builder.append("&numlocallog=").append(isSpam ? "1" : "0");
            // This flag is 1 only when the number is neither spam nor a contact; for example, spam
            // false and contact true gives 0.
            builder.append("&numunknown=").append((isSpam || CallMessage.isInContacts()) ? "0" : "1");
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
