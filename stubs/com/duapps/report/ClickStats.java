/*
 * Stand-in for the maker's report SDK (not in the first commit; it uploads to the maker's servers):
 * each call becomes one event of the stats service stand-in (StatsClient, through ReportSender),
 * keyed by the method and carrying its arguments.
 */
package com.duapps.report;

import com.duapps.stats.StatsEvents;

public class ClickStats {
    public static void recordClick(String pkg, int sid, String page, String source, String scene) {
        StatsEvents.send(null, "ClickStats.recordClick", "pkg", pkg, "sid", sid, "page", page, "source", source, "scene", scene);
    }
}
