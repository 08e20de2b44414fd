/*
 * Per-card ad callback that the pager adapter attaches to each card it builds. Only clicks are
 * acted on: a click goes to the adapter's optional click listener and is then recorded as a
 * search-ad click statistic.
 */
package com.duapps.search.ui.view;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.search.internal.stats.SearchStatsReporter;

class AdCardCallback extends DuAdDataCallBack {

    final NativeAdPagerAdapter adapter;

    AdCardCallback(NativeAdPagerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
    }

    @Override
    public void onAdError(AdError error) {
    }

    @Override
    public void onAdClick() {
        if (adapter.clickListener != null) {
            adapter.clickListener.onAdCardClicked();
        }
        SearchStatsReporter.getInstance(adapter.context.getApplicationContext()).reportSearchAdClick();
    }

}
