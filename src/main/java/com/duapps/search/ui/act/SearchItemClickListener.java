/*
 * Forwards a search chosen in the search bar to the activity's loadPage. The string handed over
 * becomes the URL that a web fragment loads.
 */
package com.duapps.search.ui.act;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ui.view.SearchListener;

class SearchItemClickListener implements SearchListener {

    final SearchFragmentActivity activity;

    SearchItemClickListener(SearchFragmentActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onSearch(String searchContent) {
        LogHelper.d(SearchFragmentActivity.TAG, "onSearchItemClick");
        activity.loadPage(searchContent, 2);
    }

}
