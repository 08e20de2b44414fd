/*
 * Runs when a hotword in the card is tapped. It reports the click, tells the host the search type,
 * then writes the keyword into the activity's search edit text.
 */
package com.duapps.search.ui.content;

import android.widget.EditText;

import com.duapps.search.ViewIds;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.view.SearchItemListener;

class AdSearchListener implements SearchItemListener {
    final AdFragment fragment;

    AdSearchListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchItemSelected(String type, String keyword, String extraInfo) {
        SearchStatsReporter.getInstance(fragment.activity.getApplicationContext()).reportSearchBuzzClick(extraInfo);
        // Needs AdFragment.setListener to have been called, because listener is dereferenced
        // without a check.
        fragment.listener.onSearch(type);
        EditText editText = (EditText) fragment.activity.findViewById(ViewIds.search_edit_text);
        editText.setText(keyword);
    }
}
