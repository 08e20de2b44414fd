/*
 * Supplies hotwords from a remote server. fetch runs a HotwordRequest on ToolboxThreadPool with
 * HotwordCallback as its listener. The callback stores accepted words in SearchPrefs, and
 * createViews later builds one TextView per stored word. The persisted list therefore lives in
 * SearchPrefs, and the hotwords field is only a copy that createViews refreshes.
 */
package com.duapps.search.internal.provider;

import android.content.Context;
import android.widget.TextView;

import com.duapps.ad.base.ToolboxThreadPool;
import com.duapps.ad.base.Utils;
import com.duapps.search.internal.utils.SearchPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotwordProvider extends SearchProvider {

	private List<String> hotwords = Collections.synchronizedList(new ArrayList<String>());
	boolean fetching = false;
	public static long lastRequestTime = 0;
	/** A system property that, when set, is the hotword server's URL instead of the environment's. */
	public static final String HOTWORD_URL_PROPERTY = "com.duapps.search.hotwordUrl";
	private static String hotwordUrl = "http://api.search-service.example/adunion/rtb/getHotWord?type=myself";
	private HotwordListener callback = new HotwordCallback(this);
	
	public HotwordProvider(Context context, String query){
		super(context, query);
	}
	
	public static void setEnvironment(String env){
		// Any value other than prod, dev or test leaves the current URL unchanged.
		if("prod".equals(env))
			hotwordUrl = "http://api.search-service.example/adunion/rtb/getHotWord?type=myself";
		else if("dev".equals(env) || "test".equals(env))
			hotwordUrl = "http://sandbox.search-service.example:8124/adunion/rtb/getHotWord?type=myself";
	}
	
	@Override
	public void fetch() {
		// Without a network, fetch returns without setting fetching and without notifying the
		// listener.
		if(!Utils.checkNetWork(context))
			return;
		if(fetching)
			return;
		fetching = true;
		// When the system property is set, it overrides the URL chosen by setEnvironment. The
		// request tag is the query prefixed with Myself_.
		HotwordRequest request = new HotwordRequest(context, "Myself_" + query, System.getProperty(HOTWORD_URL_PROPERTY, hotwordUrl), callback);
		ToolboxThreadPool.getInstance().execute(request);		
	}

	@Override
	public List<TextView> createViews() {
		hotwords = SearchPrefs.getHotwordMyself(context);
		ArrayList<TextView> views = new ArrayList<TextView>();
		for(String words : hotwords){
			TextView item = new TextView(context);
			item.setText(words);
			views.add(item);
		}
		return views;
	}

	@Override
	public int getCount() {
		// Returns 0 when SearchPrefs holds no list.
		return SearchPrefs.getHotwordMyself(context) != null ? SearchPrefs.getHotwordMyself(context).size() : 0;
	}
	
	@Override
	public void clear() {
		// Only the in-memory copy is emptied; the words stored in SearchPrefs, which createViews
		// and getCount read, are kept.
		hotwords.clear();
	}
	
	@Override
	public void refresh() {
		clear();
	}
}
