/*
 * Stand-in for the maker's stats SDK (not in the first commit; it uploads to the maker's servers):
 * each call becomes one event of the stats service stand-in (StatsClient, through ReportSender),
 * keyed by the method and carrying its arguments.
 */
package com.duapps.stats;

/** Shows and clicks of a promoted package: (package, sid, page, source, scene). */
public class RecommendClickTracker {
    public static void track(String pkg, int sid, String page, String source, String scene) {
        StatsEvents.send(null, "RecommendClickTracker.track", "pkg", pkg, "sid", sid, "page", page, "source", source, "scene", scene);
    }

}
