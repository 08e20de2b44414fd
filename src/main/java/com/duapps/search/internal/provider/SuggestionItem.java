/*
 * Plain data holder for one suggestion: its text, an icon, a count and a URL, all public and
 * mutable.
 */
package com.duapps.search.internal.provider;

import android.graphics.drawable.Drawable;

public class SuggestionItem {
	public String text;
	public Drawable icon;
	public int count;
	public String url;
}
