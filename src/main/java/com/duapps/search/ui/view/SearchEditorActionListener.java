/*
 * Runs a search when the keyboard's search action fires. The trimmed text is saved as a record,
 * the search view goes back and calls toggleSoftInput(true), and the URL from buildSearchUrl goes
 * to itemListener.
 */
package com.duapps.search.ui.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.stats.SearchStatsReporter;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final DuSearchView searchView;

    SearchEditorActionListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = true;
        String query;
        LogHelper.d(DuSearchView.TAG, "onEditorAction");
        // Only IME_ACTION_SEARCH is handled; for any other action false is returned so the default
        // editor handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Trimmed, so input "  cats " is saved and searched as "cats", and a query of
                // spaces alone counts as empty.
                query = searchView.searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    if (searchView.isMySearchVisible()) {
                        // The item count is reported only while the my-search list is visible.
                        SearchStatsReporter.getInstance(searchView.getContext()).reportMySearchItemCount(searchView.mySearchAdapter.getCount());
                    }
                    searchView.handleBack();
                    searchView.toggleSoftInput(true);
                    searchView.historyDb.saveRecord(query);
                    if (null != searchView.itemListener) {
                        SearchStatsReporter.getInstance(searchView.getContext()).reportSearchEngineUsed(searchView.currentEngine.name);
                        String redirectUrl = searchView.buildSearchUrl(query);
                        searchView.itemListener.onSearch(redirectUrl);
                    }
                }
                // An empty query still returns true, so the action is consumed even though nothing
                // happens.
                break;
            default:
                flag = false;
        }

        return flag;
    }
}
