/*
 * Handles a hot word chosen from the list. It reports a buzz click tagged with the item's source
 * and submits the item's query through the owner's query handler. It then puts the item's title,
 * not the query, into the search text field of the parent view.
 */
package com.duapps.search.ui.view;

import android.widget.EditText;

import com.duapps.search.ViewIds;
import com.duapps.search.internal.stats.SearchStatsReporter;

class SearchSelectionHandler implements SearchItemListener {

    final SearchAdManager owner;

    SearchSelectionHandler(SearchAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchItemSelected(String query, String title, String sourceTag) {
        SearchStatsReporter.getInstance(owner.context.getApplicationContext()).reportSearchBuzzClick(sourceTag);
        // queryHandler must be set through setQueryHandler before any item can be selected, since
        // it is called without a null check.
        owner.queryHandler.onSubmit(query);
        EditText queryView = ((EditText) owner.parentView.findViewById(ViewIds.search_edit_text));
        queryView.setText(title);
    }

}
