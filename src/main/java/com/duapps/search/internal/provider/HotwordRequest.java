/*
 * Runnable that performs one hotword GET. It parses the URL, records the start time in
 * HotwordProvider.lastRequestTime, and hands the request to ToolboxRequestHelper along with a
 * HotwordResponseHandler and the priority saved in SearchPrefs. That handler fills results and
 * calls callback.
 */
package com.duapps.search.internal.provider;

import android.content.Context;
import android.os.SystemClock;

import com.duapps.ad.base.ToolboxRequestHelper;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.internal.utils.SearchPrefs;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HotwordRequest implements Runnable{

	HotwordListener callback;
	/**
	 * Labels the stats reports for this request, for example Myself_ followed by the query.
	 */
	String tag;
	Context context;
	private String url;	
	List<String> results = new ArrayList<String>();
	
	public HotwordRequest(Context context, String tag, String url, HotwordListener callback){
		this.context = context;
		this.tag = tag;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			URL buzzUrl = new URL(url);
			HotwordProvider.lastRequestTime = SystemClock.elapsedRealtime();
			// getLsPriority returns the value that HotwordResponseHandler saved from the previous
			// response's lastModified.
			ToolboxRequestHelper.get(buzzUrl, new HotwordResponseHandler(this), SearchPrefs.getLsPriority(context));
		} catch (MalformedURLException e) {
			// A malformed URL is reported to stats with status -1.
			SearchStatsReporter.getInstance(context).reportBuzzRequest(-1, SystemClock.elapsedRealtime() - HotwordProvider.lastRequestTime, tag);
		}
	}
	
}
