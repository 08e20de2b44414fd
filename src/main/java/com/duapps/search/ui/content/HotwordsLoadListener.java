/*
 * Receives the hotword load that AdFragment.loadHotwords starts and reports its outcome and
 * latency. On success it shows the hotword card; on failure it records a flag that, together with
 * a failed ad load, brings up the reload layout.
 */
package com.duapps.search.ui.content;

import android.os.SystemClock;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.engine.SearchDataManager;
import com.duapps.search.internal.provider.ProviderListener;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.view.SearchHotwordsView;

import java.util.List;

class HotwordsLoadListener implements ProviderListener {
    final AdFragment fragment;

    HotwordsLoadListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<TextView> buzzViews) {
        fragment.searchBuzzFailed = false;
        SearchStatsReporter.getInstance(fragment.activity.getApplicationContext()).reportSearchResult("searchBuzz", "200", SystemClock.elapsedRealtime() - fragment.hotwordsStartTime);
        LogHelper.d(AdFragment.TAG, "hotwordsLoaded");
        // The card view is built here, but it is added to the layout through runOnUiThread,
        // because view-tree changes must happen on the main thread.
        final SearchHotwordsView view = new SearchHotwordsView(fragment.activity, fragment.searchListener, buzzViews);
        fragment.activity.runOnUiThread(new HotwordsShowTask(this, view));

        // The source name for the show report is read from SearchDataManager after loading.
        String sourceTag = SearchDataManager.getInstance(fragment.activity.getApplicationContext()).getSourceName();
        SearchStatsReporter.getInstance(fragment.activity.getApplicationContext()).reportSearchBuzzShow(sourceTag);
    }

    @Override
    public void onError(int errorCode) {
        SearchStatsReporter.getInstance(fragment.activity.getApplicationContext()).reportSearchResult("searchBuzz", "" + errorCode, SystemClock.elapsedRealtime() - fragment.hotwordsStartTime);
        fragment.searchBuzzFailed = true;

        // Mirrors AdLoadListener.onError: whichever load fails second posts the single failure
        // task, and loadFailedShown keeps the task from being posted again.
        if (fragment.adFailed && !fragment.loadFailedShown) {
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler.post(fragment.loadFailedRunnable);
        }
    }
}
