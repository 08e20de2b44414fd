/*
 * Runs a search when a row of the my-search list is tapped: it reports stats, saves the text as a
 * search record, puts it in the edit box and passes the URL from buildSearchUrl to itemListener.
 */
package com.duapps.search.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.engine.SearchRecord;
import com.duapps.search.internal.stats.SearchStatsReporter;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final DuSearchView searchView;

    HistoryItemClickListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter must hold SearchRecord items, because any other type makes this cast
        // throw.
        String text = ((SearchRecord)
                parent.getItemAtPosition(position)).getText();
        LogHelper.d(DuSearchView.TAG, "onItemClick ---> " + text);
        // Rows with empty text are ignored, so nothing is reported, saved or searched for them.
        if (!TextUtils.isEmpty(text)) {
            SearchStatsReporter.getInstance(searchView.getContext()).reportMySearchClick();
            SearchStatsReporter.getInstance(searchView.getContext()).reportMySearchItemCount(searchView.mySearchAdapter.getCount());
            SearchStatsReporter.getInstance(searchView.getContext()).reportSearchEngineUsed(searchView.currentEngine.name);

            searchView.historyDb.saveRecord(text);

            searchView.searchEditText.setText(text);
            searchView.searchEditText.clearFocus();

            // Without a listener the record is still saved and the field updated, but no search
            // URL is built.
            if (null != searchView.itemListener) {
                searchView.itemListener.onSearch(searchView.buildSearchUrl(text));
            }
        }
    }
}
