/*
 * Stand-in for the maker's stats SDK (not in the first commit; it uploads to the maker's servers):
 * each call becomes one event of the stats service stand-in (StatsClient, through ReportSender),
 * keyed by the method and carrying its arguments.
 */
package com.duapps.stats;

import android.content.Context;

/** Shows and clicks of a promoted package: (package, sid, entry). */
public class StatsReporter {
    public static void reportShow(Context context, String pkg, int sid, String entry) {
        StatsEvents.send(context, "StatsReporter.reportShow", "pkg", pkg, "sid", sid, "entry", entry);
    }

    public static void reportClick(Context context, String pkg, int sid, String entry) {
        StatsEvents.send(context, "StatsReporter.reportClick", "pkg", pkg, "sid", sid, "entry", entry);
    }

}
