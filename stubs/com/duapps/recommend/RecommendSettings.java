/*
 * Stand-in for the maker's recommend-app service (not in the first commit; it pulls the recommended
 * apps from the maker's ad server). The list comes from the local ad inventory instead: the
 * "recommend" network of standin.ads.AdInventory, {"pkg","icon","title","body","cta"} per app,
 * taken on each pull (AdRequestManager). No entry means no recommendation.
 */
package com.duapps.recommend;

import android.content.Context;

/** The pull period and the protect time (hours) that the scene config sets. */
public class RecommendSettings {
    private static final String PREFS = "recommend_prefs";

    public static void setPullPeriodHours(Context context, int hours) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("pull_period", hours).apply();
    }

    public static int getPullPeriodHours(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("pull_period", 6);
    }

    public static void setProtectTime(Context context, int hours) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("protect_time", hours).apply();
    }
}
