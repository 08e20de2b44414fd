package com.yahoo.search.android.trending.a;

/**
 * 
 * Callback Interface for Trending Module
 */

public interface TrendingCallback {

	 /**
     * Called with the parsed trending data.
     */
	void onSuccess(com.yahoo.search.android.trending.model.TrendingResponse dataModel);

    /**
     * Called when the trending request fails, with an error code and message.
     */
	 void onError(int errCode, String errorMsg);
}
