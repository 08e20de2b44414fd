/*
 * Stand-in for the maker's report SDK (not in the first commit; it uploads to the maker's servers):
 * each call becomes one event of the stats service stand-in (StatsClient, through ReportSender),
 * keyed by the method and carrying its arguments.
 */
package com.duapps.report;

import android.content.Context;

import com.duapps.stats.StatsEvents;

public class ClickReporter {
    public static void reportClick(Context context, String pkg, int sid, String entry) {
        StatsEvents.send(context, "ClickReporter.reportClick", "pkg", pkg, "sid", sid, "entry", entry);
    }
}
