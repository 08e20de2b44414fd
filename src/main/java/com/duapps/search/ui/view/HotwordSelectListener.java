/*
 * Callback receiving a chosen hot word's URL, name and rst string.
 */
package com.duapps.search.ui.view;

/**
 * 热词被点击的回调
 */
public interface HotwordSelectListener {

	public void onHotwordSelected(String url, String name, String rst);

}
