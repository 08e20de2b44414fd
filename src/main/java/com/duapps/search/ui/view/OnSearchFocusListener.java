package com.duapps.search.ui.view;

/**
 * Told whenever the search box gains or loses focus.
 */
public interface OnSearchFocusListener {
    /**
     * 当搜索框的焦点发生改变的时候，调用此方法
     *
     * @param focus 是否获取焦点
     */
    void onFocusStateChanged(boolean focus);
}
