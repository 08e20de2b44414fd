/*
 * Stand-in for the maker's recommend-app service (not in the first commit; it pulls the recommended
 * apps from the maker's ad server). The list comes from the local ad inventory instead: the
 * "recommend" network of standin.ads.AdInventory, {"pkg","icon","title","body","cta"} per app,
 * taken on each pull (AdRequestManager). No entry means no recommendation.
 */
package com.duapps.recommend;

import android.content.Context;

/** Which recommended app a placement shows next. */
public class RecommendPrefs {
    private static final String PREFS = "recommend_prefs";

    public static int getIndex(Context context, int sid) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("index_" + sid, 0);
    }

    public static void setIndex(Context context, int sid, int index) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("index_" + sid, index).apply();
    }
}
