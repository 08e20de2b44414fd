/*
 * Fetches trending search terms through the Yahoo trending SDK and holds the TextViews it returns.
 * fetch starts an asynchronous TrendingView.load unless a load is already running or a non-empty
 * result younger than thirty minutes is held. BuzzTrendingListener then fills items, stamps
 * lastUpdated and notifies the inherited listener. The fields loading, items, lastUpdated and
 * requestTime are package-private and are written by that listener.
 */
package com.duapps.search.internal.provider;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.SearchDimens;
import com.duapps.search.internal.engine.SearchBuzzUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuzzProvider extends SearchProvider{
	
	List<TextView> items;
	private int maxItems = 10;
	long lastUpdated;
	boolean loading = false;
	private com.yahoo.search.android.trending.view.TrendingView trendingView;
	long requestTime;
	private com.yahoo.search.android.trending.view.TrendingViewListener trendingListener = new BuzzTrendingListener(this);
	
	
	public BuzzProvider(Context context, String query) {
		super(context, query);
		// Each single call on this wrapper locks the list. Compound steps, such as the listener's
		// addAll, lock items explicitly.
		items = Collections.synchronizedList(new ArrayList<TextView>());
		trendingView = new com.yahoo.search.android.trending.view.TrendingView();
	}

	@Override
	public void fetch() {
		// loading stays true from the load call until one of the listener callbacks clears it, so
		// a repeated fetch during a request starts no second load.
		if (loading) {
            return;
        }
		// While lastUpdated is still 0, isCacheValid is false, so the first fetch reaches the load
		// branch. After a success, the cache holds for 0.5*3600*1000 = 1,800,000 ms (30 minutes)
		// as long as items is not empty.
		if (isCacheValid() && items.size() != 0) {
			LogHelper.d("SearchBuzzController","Already filled  ");
		}else{
			String appId = SearchBuzzUtils.getAppId(context.getApplicationContext());

		        // Without an app id, no request is made and loading stays false, so no callback
		        // arrives and the listener is not told.
		        if (!TextUtils.isEmpty(appId)) {
		            loading = true;

		            LogHelper.d("SearchBuzzController","SearchBuzz init()");
		            requestTime = SystemClock.elapsedRealtime();
		            com.yahoo.search.android.trending.settings.Builder request =
		            		new com.yahoo.search.android.trending.settings.Builder(appId,"default");
		            // Requests up to maxItems (10) terms and square icons sized from a dimension
		            // resource, and tags the request with the current query.
		            request.setTermCount(maxItems);
		            final int iconSize = context.getResources().getDimensionPixelOffset(SearchDimens.yahoo_search_buzz_icon_size);
		            request.setIconSize(iconSize,iconSize);
		            request.setTypeTag(query);
		            trendingView.load(context, trendingListener, request.build());

		        } else {
		        	LogHelper.d("SearchBuzzController","No SearchBuzz AppId ");
		        }
		}
	}

	@Override
	public List createViews() {
		// Returns null, not an empty list, when nothing is loaded; otherwise it returns the live
		// items list itself.
		return items.size() > 0 ? this.items : null;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	public boolean isCacheValid() {
	      return (System.currentTimeMillis() - lastUpdated < 0.5*3600*1000);
	}
	
	@Override
	public void clear() {
		items.clear();
	}
	
	@Override
	public void refresh() {
		// refresh only empties items. The next fetch then fails the items.size() check and loads
		// again, even within the 30-minute window.
		clear();
	}
}
