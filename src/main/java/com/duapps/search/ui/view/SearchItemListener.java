package com.duapps.search.ui.view;

/**
 * 搜索选项被点击的回调
 */
public interface SearchItemListener {

	/**
	 * 搜索项被选中
	 */
	public void onSearchItemSelected(String url, String name, String rst);

}
