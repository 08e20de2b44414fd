/*
 * Receives the native ad load result for a SearchAdManager and records it in the manager's shared
 * fields. Both outcomes report a result code and the time elapsed since requestStartTime. A
 * successful load appends the ad's data to the manager's list and shows it. An error marks the
 * manager failed and, if the loading state is visible, replaces it with the failure view.
 */
package com.duapps.search.ui.view;

import android.os.SystemClock;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.stats.SearchStatsReporter;

class AdLoadListener extends DuAdListener {

    final SearchAdManager owner;

    AdLoadListener(SearchAdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DuNativeAd ad) {

    }

    @Override
    public void onError(DuNativeAd ad, AdError adError) {
        SearchStatsReporter.getInstance(owner.context.getApplicationContext())
            .reportSearchResult("nativeAd", "" + adError.getErrorCode(), SystemClock.elapsedRealtime() - owner.requestStartTime);
        owner.adLoaded = false;
        owner.failed = true;
        LogHelper.d(SearchAdManager.TAG, "Ad onError : " + adError.getErrorCode());
        if (owner.loadingShown && !owner.failureShown) {
            // Every pending callback and message on the shared main handler is dropped before the
            // failure view is posted, so only this post is left in the queue.
            owner.mainHandler.removeCallbacksAndMessages(null);
            owner.mainHandler.post(owner.failureRunnable);
        }
    }

    @Override
    public void onAdLoaded(DuNativeAd ad) {
        SearchStatsReporter.getInstance(owner.context.getApplicationContext())
            .reportSearchResult("nativeAd", "200", SystemClock.elapsedRealtime() - owner.requestStartTime);
        owner.adLoaded = true;
        owner.failed = false;
        LogHelper.d(SearchAdManager.TAG, "onAdLoaded");
        owner.ads.add(ad.getDuAdData());
        owner.showAd();
    }

}
