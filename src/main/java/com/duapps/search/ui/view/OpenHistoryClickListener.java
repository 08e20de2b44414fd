/*
 * On each click, reports a show event and opens a new FloatSearchWindow built on the search view's
 * context, without reusing earlier windows.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.FloatSearchWindow;

class OpenHistoryClickListener implements View.OnClickListener {
    final DuSearchView searchView;

    OpenHistoryClickListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public void onClick(View v) {
        SearchStatsReporter.getInstance(searchView.context).reportKSsicShow();
        FloatSearchWindow fw = new FloatSearchWindow(searchView.context);
        fw.show();
    }
}
