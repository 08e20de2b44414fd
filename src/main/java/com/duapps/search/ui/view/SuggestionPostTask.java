/*
 * Applies fetched suggestions to mySearchAdapter on the main handler, skipping them when the
 * search text has become empty, and passes that text trimmed.
 */
package com.duapps.search.ui.view;

import android.text.TextUtils;

class SuggestionPostTask implements Runnable {
    final SuggestionFetchTask parent;

    SuggestionPostTask(SuggestionFetchTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(parent.searchView.searchText)) {
            parent.searchView.mySearchAdapter.setItems(parent.results, parent.searchView.searchText.trim());
        }
    }
}
