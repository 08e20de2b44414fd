/*
 * Loads a clicked search item's URL into the window's result page with URL type 2, the same type
 * used for queries submitted from the ad view.
 */
package com.duapps.search.ui;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ui.view.SearchListener;

class SearchItemClickAdapter implements SearchListener {
    final SearchWindow owner;

    SearchItemClickAdapter(SearchWindow window) {
        owner = window;
    }

    @Override
    public void onSearch(String searchUrl) {
        // 本窗口的模式对应DuSearchView的searchitem click监听逻辑
        LogHelper.d("SearchWindow", "onSearchItemClick");
        owner.loadResultPage(searchUrl, 2);
    }
}
