/*
 * Stand-in for the maker's recommend-ad client (not in the first commit; it pulls from the maker's
 * ad server): a pull refreshes the recommended apps from the local inventory (RecommendManager).
 */
package com.duapps.ads;

import android.content.Context;

import com.duapps.recommend.RecommendManager;

public class AdRequestManager {
    private static final AdRequestManager instance = new AdRequestManager();
    private long lastPullTime;

    public static AdRequestManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        pull(context);
    }

    public synchronized void pull(Context context) {
        RecommendManager.getInstance().pull(context);
        lastPullTime = System.currentTimeMillis();
    }

    public synchronized long getLastPullTime() {
        return lastPullTime;
    }
}
