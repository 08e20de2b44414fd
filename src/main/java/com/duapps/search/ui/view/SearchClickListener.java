/*
 * Runs a search when the search button is tapped. With non-blank trimmed input it reports stats
 * and calls handleBack, shows the records list and saves the query to history. It then passes the
 * URL built from the query to the item listener, if there is one.
 */
package com.duapps.search.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.stats.SearchStatsReporter;

/**
 * 搜索按钮的点击监听.
 */

class SearchClickListener implements View.OnClickListener {
    final DuSearchView searchView;

    SearchClickListener(DuSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onClick(View view) {
        String inputContent = searchView.searchEditText.getText().toString().trim();
        // Blank or whitespace-only input is ignored entirely, so nothing is saved or reported.
        if (!TextUtils.isEmpty(inputContent)) {
            LogHelper.d(DuSearchView.TAG, "inputContent = " + inputContent);
            if (searchView.isMySearchVisible()) {
                SearchStatsReporter.getInstance(searchView.getContext())
                        .reportMySearchItemCount(searchView.mySearchAdapter.getCount());
            }
            searchView.handleBack();
            searchView.showRecordsList(true);
            // 将数据插入到数据库
            searchView.historyDb.saveRecord(inputContent);
            SearchStatsReporter.getInstance(searchView.getContext())
                    .reportSearchEngineUsed(searchView.currentEngine.name);
            // 开启搜索引擎页面
            if (searchView.itemListener != null) {
                // searchText is recorded only when a listener exists. SearchButtonClickListener2
                // compares against it to skip refreshing suggestions for the same query.
                searchView.searchText = inputContent;
                searchView.itemListener.onSearch(searchView.buildSearchUrl(inputContent));
            }
        }
    }
}
