/*
 * Handles the reload button in AdFragment's failure layout. It restarts both loads when a network
 * is available and otherwise tells the host.
 */
package com.duapps.search.ui.content;

import android.view.View;

import com.duapps.ad.base.Utils;
import com.duapps.search.internal.stats.SearchStatsReporter;

class ReloadClickListener implements View.OnClickListener {
    final AdFragment fragment;

    ReloadClickListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchStatsReporter.getInstance(fragment.activity.getApplicationContext()).reportSearchReloadClick();
        if (Utils.checkNetWork(fragment.activity.getApplicationContext())) {
            // All flags are cleared, so a new pair of failures is needed before the failure layout
            // is posted again. With an ad count of 0 or less, the ad side counts as failed at
            // once.
            fragment.adLoaded = false;
            fragment.searchBuzzFailed = false;
            fragment.adFailed = false;
            fragment.loadFailedShown = false;
            if (fragment.adCount > 0) {
                fragment.nativeAd.load();
            } else {
                fragment.adFailed = true;
            }
            fragment.loadHotwords();
        } else {
            fragment.listener.onNetworkUnavailable();
        }
    }
}
