/*
 * Handles hotword results for a HotwordProvider. It clears the provider's fetching flag and drops
 * duplicate words, keeping the first occurrence of each in order. It then either stores the list
 * in SearchPrefs and passes fresh views to the provider's listener, or reports error 1001 when
 * fewer than seven distinct words remain.
 */
package com.duapps.search.internal.provider;

import com.duapps.search.internal.utils.SearchPrefs;

import java.util.ArrayList;
import java.util.List;

class HotwordCallback implements HotwordListener{

	final HotwordProvider provider;

	HotwordCallback(HotwordProvider provider) {
		this.provider = provider;
	}

	@Override
	public void onLoaded(List<String> buzzHotwords) {
		provider.fetching = false;
		List<String> result = dedupe(buzzHotwords);
		// too few distinct hotwords is reported as an error
		if(result.size() < 7){
			provider.listener.onError(1001);
		}else{
			SearchPrefs.recordMyselfPullTime(provider.context);
			SearchPrefs.setHotwordMyself(provider.context, result);
			provider.listener.onLoaded(provider.createViews());
		}
		
	}

	@Override
	public void onError(int errorCode) {
		provider.fetching = false;
		provider.listener.onError(errorCode);
	}
	
	private List<String> dedupe(List<String> hotwords){
		List<String> result = new ArrayList<String>();
		for(String hotword : hotwords){
			if(!result.contains(hotword)){
				result.add(hotword);
			}
		}
		return result;
	}
}
