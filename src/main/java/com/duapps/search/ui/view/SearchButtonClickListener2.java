/*
 * Handles taps on the search bar of the owning DuSearchView. It marks the field as focused and
 * reports the click, then decides what to show from the trimmed input.
 */
package com.duapps.search.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.duapps.search.internal.stats.SearchStatsReporter;

/**
 * 搜索栏的点击监听.
 */
class SearchButtonClickListener2 implements View.OnClickListener {
    final DuSearchView searchView;

    SearchButtonClickListener2(DuSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onClick(View view) {
        // 将状态设置为获取焦点
        searchView.searchFocused = true;
        SearchStatsReporter.getInstance(searchView.getContext()).reportSearchBarClick();
        String searchText = searchView.searchEditText.getText().toString().trim();
        // Empty input shows recent history with the keyboard up. Text that differs, ignoring case,
        // from the last searched text refreshes suggestions with the keyboard hidden. The same
        // text does nothing.
        if (TextUtils.isEmpty(searchText)) {
            searchView.records = searchView.historyDb.getRecentRecords();
            searchView.recordsAdapter.setItems(searchView.records);
            searchView.toggleSoftInput(true);
        } else if (!searchText.equalsIgnoreCase(searchView.searchText)) {
            searchView.updateSuggestions(searchText);
            searchView.toggleSoftInput(false);
        }
    }
}
