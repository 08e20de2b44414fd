/*
 * Callback set for a pager's page selection, scroll-state and scroll-position changes.
 */
package com.duapps.search.ui.view;

/**
 * 页面滑动和切换事件的回调。
 */
public interface PageChangeListener {

    public void pageSelected(int position);

    public void scrollStateChanged(int state);

    public void pageScrolled(int position, float offset, int offsetPixels);
}
