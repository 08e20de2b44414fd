/*
 * Stand-in for the maker's report SDK (not in the first commit; it uploads to the maker's servers):
 * each call becomes one event of the stats service stand-in (StatsClient, through ReportSender),
 * keyed by the method and carrying its arguments.
 */
package com.duapps.report;

import android.content.Context;

import com.duapps.stats.StatsEvents;

/** An install that followed a click on a promoted package. */
public class InstallReport {
    public static void report(Context context, String pkg, int sid, String entry) {
        StatsEvents.send(context, "InstallReport.report", "pkg", pkg, "sid", sid, "entry", entry);
    }
}
