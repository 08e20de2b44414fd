/*
 * Receives the result of the native ad load that AdFragment starts. It reports the outcome with
 * the time elapsed since adRequestTime and updates the fragment's shared load flags.
 */
package com.duapps.search.ui.content;

import android.os.SystemClock;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.stats.SearchStatsReporter;

class AdLoadListener extends DuAdListener {
    final AdFragment fragment;

    AdLoadListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(DuNativeAd nativeAd, AdError error) {
        SearchStatsReporter.getInstance(fragment.activity.getApplicationContext()).reportSearchResult("nativeAd", "" + error.getErrorCode(), SystemClock.elapsedRealtime() - fragment.adRequestTime);
        fragment.adLoaded = false;
        fragment.adFailed = true;
        LogHelper.d(AdFragment.TAG, "Ad onError : " + error.getErrorCode());

        // The failure layout appears only when both loads fail. If hotwords have already failed,
        // tasks queued on the main-looper handler are dropped and a single failure task is posted.
        if (fragment.searchBuzzFailed && !fragment.loadFailedShown) {
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler.post(fragment.loadFailedRunnable);
        }
    }

    @Override
    public void onClick(DuNativeAd nativeAd) {
    }

    @Override
    public void onAdLoaded(DuNativeAd ad) {
        SearchStatsReporter.getInstance(fragment.activity.getApplicationContext()).reportSearchResult("nativeAd", "200", SystemClock.elapsedRealtime() - fragment.adRequestTime);
        fragment.adLoaded = true;
        fragment.adFailed = false;
        LogHelper.d(AdFragment.TAG, "onAdLoaded");
        // Each success appends one entry to adList, and showAds passes the whole list to the
        // pager.
        fragment.adList.add(ad.getDuAdData());

        fragment.showAds();
    }
}
