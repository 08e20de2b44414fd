/*
 * Default ProviderListener that ignores both callbacks, so a SearchProvider can notify its
 * listener before setListener is called without checking for null.
 */
package com.duapps.search.internal.provider;

import android.widget.TextView;

import java.util.List;

class NoOpProviderListener implements ProviderListener{
		
	final SearchProvider provider;
	NoOpProviderListener(SearchProvider provider){
		this.provider = provider;
	}
	
	@Override
	public void onLoaded(List<TextView> views) {}
	
	@Override
	public void onError(int errorCode) {}
};
