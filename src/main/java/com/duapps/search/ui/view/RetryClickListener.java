/*
 * Retry handler for a SearchAdManager; it rewrites the owner's load flags directly before
 * reloading.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.ad.base.Utils;
import com.duapps.search.internal.stats.SearchStatsReporter;

/**
 * 重试监听器。有网络时重新拉取广告和搜索数据，无网络时交给回调处理。
 */
class RetryClickListener implements View.OnClickListener {
    final SearchAdManager owner;

    RetryClickListener(SearchAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SearchStatsReporter.getInstance(owner.context.getApplicationContext()).reportSearchReloadClick();
        if (Utils.checkNetWork(owner.context.getApplicationContext())) {
            // All four flags are cleared before any load starts, so callbacks from the new loads
            // see a fresh state.
            owner.adLoaded = false;
            owner.loadingShown = false;
            owner.failed = false;
            owner.failureShown = false;
            if (owner.adSlotCount > 0) {
                owner.nativeAd.load();
            } else {
                // With no ad slots failed is set at once, so a later hot-word error in
                // HotwordsLoadCallback.onError can post the failure runnable right away.
                owner.failed = true;
            }
            owner.loadSearchData();
        } else {
            owner.queryHandler.onConfirm();
        }
    }
}
