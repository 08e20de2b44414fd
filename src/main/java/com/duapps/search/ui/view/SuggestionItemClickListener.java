/*
 * Handles taps on the suggestion list. A row with empty text, which SearchHistoryAdapter2 draws as
 * the delete-all entry, opens a confirmation dialog wired to DeleteAllConfirmListener and
 * DeleteAllCancelListener. Any other row is saved as a record and, when an itemListener is set,
 * searched for with the current engine.
 */
package com.duapps.search.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.StringIds;
import com.duapps.search.internal.engine.SearchRecord;
import com.duapps.search.internal.stats.SearchStatsReporter;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final DuSearchView searchView;

    SuggestionItemClickListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchRecord record = (SearchRecord) parent.getItemAtPosition(position);
        String text = record.getText();
        LogHelper.d(DuSearchView.TAG, "onItemClick ---> " + record);
        // TextUtils.isEmpty treats a null text like an empty one, so it also opens the delete-all
        // dialog.
        if (TextUtils.isEmpty(text)) {
            SearchDialogBuilder builder = new SearchDialogBuilder(searchView.appContext);
            builder.setMessage(searchView.getResources().getString(StringIds.search_delete_all_records_dialog));
            builder.setPositiveButton(
                    searchView.getResources().getString(StringIds.search_delete_confirm), new DeleteAllConfirmListener(this));
            builder.setNegativeButton(
                    searchView.getResources().getString(StringIds.search_delete_cancel), new DeleteAllCancelListener(this));
            // Stored in suggestPopup; the TYPE_PHONE window type lets this dialog, built on the
            // application context, show without an activity.
            searchView.suggestPopup = builder.create();
            searchView.suggestPopup.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            searchView.suggestPopup.show();
        } else {
            // 历史记录逻辑
            searchView.historyDb.saveRecord(text);
            // The record is saved even without a listener, but the text field, the stats and the
            // search change only when one is set.
            if (null != searchView.itemListener) {
                searchView.searchEditText.setText(text);
                // Focus is cleared after the text is set and before the search URL is built and
                // passed on.
                searchView.searchEditText.clearFocus();

                SearchStatsReporter.getInstance(searchView.getContext()).reportSearchRecordsClick();
                SearchStatsReporter.getInstance(searchView.getContext()).reportSearchEngineUsed(searchView.currentEngine.name);
                searchView.itemListener.onSearch(searchView.buildSearchUrl(text));
            }
        }
    }
}
