/*
 * Receives the Yahoo trending SDK's result for a BuzzProvider and writes it back into that
 * provider's package-private fields. On success it replaces the provider's items, stamps
 * lastUpdated, notifies the provider's listener and reports status 200 with the time elapsed since
 * requestTime. On error it forwards the code and reports it the same way. Both paths clear
 * loading, so a later fetch can run.
 */
package com.duapps.search.internal.provider;

import android.os.SystemClock;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.stats.SearchStatsReporter;

import java.util.ArrayList;

class BuzzTrendingListener implements com.yahoo.search.android.trending.view.TrendingViewListener {
		
	final BuzzProvider provider;

	BuzzTrendingListener(BuzzProvider provider) {
		this.provider = provider;
	}

	@Override
    public void onTrendingViewReady(ArrayList<TextView> v) {
    	provider.loading = false;
        // Old terms are dropped before the new ones are added, so items holds only this response.
        if(provider.items.size() > 0)
        	provider.clear();
        LogHelper.d("SearchBuzzController", "SearchBuzz onTrendingViewReady()");
        synchronized(provider.items){
        	provider.items.addAll(v);
        }
        
        provider.lastUpdated = System.currentTimeMillis();
        // The listener receives the provider's live list, not a copy.
        provider.listener.onLoaded(provider.items);
        SearchStatsReporter.getInstance(provider.context)
        .reportBuzzRequest(200, SystemClock.elapsedRealtime()-provider.requestTime, "Yahoo" + "_" + provider.query);
    }
	 
    @Override
    public void onTrendingViewError(int errorCode, String errorMessage) {
    	// The listener is notified before loading is cleared, so a fetch started from inside
    	// onError returns early without loading.
    	provider.listener.onError(errorCode);
        provider.loading = false;
        LogHelper.d("SearchBuzzController", "error: " + errorMessage);
        SearchStatsReporter.getInstance(provider.context)
        .reportBuzzRequest(errorCode, SystemClock.elapsedRealtime()-provider.requestTime, "Yahoo" + "_" + provider.query);
    }

}
