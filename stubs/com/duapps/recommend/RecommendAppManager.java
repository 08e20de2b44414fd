/*
 * Stand-in for the maker's recommend-app service (not in the first commit; it pulls the recommended
 * apps from the maker's ad server). The list comes from the local ad inventory instead: the
 * "recommend" network of standin.ads.AdInventory, {"pkg","icon","title","body","cta"} per app,
 * taken on each pull (AdRequestManager). No entry means no recommendation.
 */
package com.duapps.recommend;

public class RecommendAppManager {
    private static final RecommendAppManager instance = new RecommendAppManager();

    public static RecommendAppManager getInstance() {
        return instance;
    }

    public boolean hasRecommendApp() {
        return !RecommendManager.getInstance().getRecommendList().isEmpty();
    }
}
