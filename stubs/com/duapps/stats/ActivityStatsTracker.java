/*
 * Stand-in for the maker's stats SDK (not in the first commit; it uploads to the maker's servers):
 * each call becomes one event of the stats service stand-in (StatsClient, through ReportSender),
 * keyed by the method and carrying its arguments.
 */
package com.duapps.stats;

import android.content.Context;

import com.duapps.scene.SceneType;

/** The landing and CPU cooler pages' visits. */
public class ActivityStatsTracker {
    public static void reportEnter(Context context, SceneType type) {
        StatsEvents.send(context, "ds_lp_enter", "scene", type.value);
    }

    public static void reportBack(Context context, SceneType type) {
        StatsEvents.send(context, "ds_lp_back", "scene", type.value);
    }

    public static void reportClick(Context context, SceneType type) {
        StatsEvents.send(context, "ds_lp_click", "scene", type.value);
    }

    public static void reportStayTime(Context context, SceneType type, long time) {
        StatsEvents.send(context, "ds_lp_time", "scene", type.value, "time", time);
    }
}
