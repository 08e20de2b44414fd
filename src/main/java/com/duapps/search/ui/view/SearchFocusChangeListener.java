/*
 * Copies focus changes of the search field into DuSearchView. It stores the flag that
 * SearchTextWatcher checks before matching suggestions, notifies any OnSearchFocusListener, then
 * calls setSearchFocusedInternal.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.ad.base.LogHelper;

/**
 * 输入框焦点变化的监听.
 */
class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final DuSearchView searchView;

    SearchFocusChangeListener(DuSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        LogHelper.d(DuSearchView.TAG, "onFocusChange ---> " + focused);
        searchView.searchFocused = focused;
        if (searchView.focusListener != null) {
            searchView.focusListener.onFocusStateChanged(focused);
        }

        searchView.setSearchFocusedInternal(focused);
    }
}
