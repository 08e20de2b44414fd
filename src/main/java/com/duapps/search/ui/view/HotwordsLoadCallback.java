/*
 * Receives hot-word load results for a SearchAdManager. Success reports the elapsed time with code
 * 200 and posts a new SearchHotwordsView to the main thread; failure reports the error code and,
 * if the owner's failed flag is set and no failure is shown yet, posts the owner's failure
 * runnable.
 */
package com.duapps.search.ui.view;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.engine.SearchDataManager;
import com.duapps.search.internal.provider.ProviderListener;
import com.duapps.search.internal.stats.SearchStatsReporter;

import java.util.List;

class HotwordsLoadCallback implements ProviderListener {
    final SearchAdManager owner;

    HotwordsLoadCallback(SearchAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<TextView> views) {
        // 热词加载成功
        owner.loadingShown = false;
        SearchStatsReporter.getInstance(owner.context.getApplicationContext())
                .reportSearchResult("searchBuzz", "200",
                        SystemClock.elapsedRealtime() - owner.lastShownTime);
        LogHelper.d(SearchAdManager.TAG, "hotwordsLoaded");
        final SearchHotwordsView hotwordsView = new SearchHotwordsView(
                owner.context, owner.searchCallback, views);
        // View changes are posted to the main looper so the container is touched only on the UI
        // thread, whatever thread delivers this call.
        new Handler(owner.context.getMainLooper()).post(new HotwordsViewRunnable(this, hotwordsView));
        String sourceId = SearchDataManager.getInstance(owner.context.getApplicationContext()).getSourceName();
        SearchStatsReporter.getInstance(owner.context.getApplicationContext())
                .reportSearchBuzzShow(sourceId);
    }

    @Override
    public void onError(int errorCode) {
        // 热词加载失败
        SearchStatsReporter.getInstance(owner.context.getApplicationContext())
                .reportSearchResult("searchBuzz", errorCode + "",
                        SystemClock.elapsedRealtime() - owner.lastShownTime);
        owner.loadingShown = true;
        if (owner.failed && !owner.failureShown) {
            // Clears every pending callback and message on the main handler so only the failure
            // runnable remains queued.
            owner.mainHandler.removeCallbacksAndMessages(null);
            owner.mainHandler.post(owner.failureRunnable);
        }
    }
}
