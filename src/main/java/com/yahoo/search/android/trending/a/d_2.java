package com.yahoo.search.android.trending.a;

/**
 * 
 * Callback Interface for Trending Module
 */

public interface d_2 {

	 /**
     * Called with the parsed trending data.
     */
	void a(com.yahoo.search.android.trending.model.b_2 dataModel);

    /**
     * Called when the trending request fails, with an error code and message.
     */
	 void a(int errCode, String errorMsg);
}
