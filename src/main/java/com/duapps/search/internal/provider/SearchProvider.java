/*
 * Base for sources of search-related text views. Subclasses start loading in fetch, report through
 * the public listener field, and expose results through createViews and getCount. context and
 * query are set at construction, and setQuery changes the query that the next fetch uses.
 */
package com.duapps.search.internal.provider;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public abstract class SearchProvider {

	protected Context context;
	protected String query;
	ProviderListener defaultListener = new NoOpProviderListener(this);
	/**
	 * Starts as a no-op listener, so callbacks that arrive before setListener is called are
	 * dropped.
	 */
	public ProviderListener listener = defaultListener;
	
	public SearchProvider(Context context, String query){
		this.context = context;
		this.query = query;
	}
	
	public void setListener(ProviderListener listener){
		this.listener = listener;
	}
	
	public void setQuery(String query){
		this.query = query;
	}
	
	public abstract void fetch();
	
	public abstract List<TextView> createViews();
	
	public void clear(){}
	
	public abstract int getCount();
	
	public abstract void refresh();
}
