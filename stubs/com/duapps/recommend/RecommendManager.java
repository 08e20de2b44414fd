/*
 * Stand-in for the maker's recommend-app service (not in the first commit; it pulls the recommended
 * apps from the maker's ad server). The list comes from the local ad inventory instead: the
 * "recommend" network of standin.ads.AdInventory, {"pkg","icon","title","body","cta"} per app,
 * taken on each pull (AdRequestManager). No entry means no recommendation.
 */
package com.duapps.recommend;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdInventory;

public class RecommendManager {
    private static final RecommendManager instance = new RecommendManager();
    private final List<RecommendAdItem> items = new ArrayList<RecommendAdItem>();

    public static RecommendManager getInstance() {
        return instance;
    }

    public synchronized List<RecommendAdItem> getRecommendList() {
        return new ArrayList<RecommendAdItem>(items);
    }

    /** Takes the recommended apps of the inventory. */
    public synchronized void pull(Context context) {
        items.clear();
        JSONArray ads = AdInventory.all(context, "recommend");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            RecommendAdItem item = new RecommendAdItem();
            item.pkgName = ad.optString("pkg");
            item.iconUrl = ad.optString("icon");
            item.title = ad.optString("title");
            item.description = ad.optString("body");
            item.buttonText = ad.optString("cta");
            items.add(item);
        }
    }
}
