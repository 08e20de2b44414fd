/*
 * Carries one number report. When run on CallTypeHelper's executor, it stores the number's type
 * locally and then sends the report.
 */
package com.renrelix.fsdk.callmonitor.net;

import com.renrelix.fsdk.provider.NumberInfoStore;

import java.io.IOException;

final class ReportTask implements Runnable {
    final int type;
    final String e164;
    final String number;
    final String tag;

    ReportTask(String number, int type, String e164, String tag) {
        this.number = number;
        this.type = type;
        this.e164 = e164;
        this.tag = tag;
    }

    public final void run() {
        try {
            // Because the type is stored before sending, a later lookupNumber sees it even when
            // the send fails. IOException from the send is printed and dropped.
            NumberInfoStore.putNumberType(this.number, this.type);
            NumberLookup.httpGet(NumberLookup.buildUrl(new ReportRequest(this)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
