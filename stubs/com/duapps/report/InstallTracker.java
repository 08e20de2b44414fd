/*
 * Stand-in for the maker's report SDK (not in the first commit; it uploads to the maker's servers):
 * each call becomes one event of the stats service stand-in (StatsClient, through ReportSender),
 * keyed by the method and carrying its arguments.
 */
package com.duapps.report;

import com.duapps.stats.StatsEvents;

public class InstallTracker {
    public static void track(String pkg, int sid, String source, String entry, String scene) {
        StatsEvents.send(null, "InstallTracker.track", "pkg", pkg, "sid", sid, "source", source, "entry", entry, "scene", scene);
    }
}
