/*
 * Positive-button handler for the delete-all-history dialog: it closes the dialog, clears every
 * stored search record, empties the history list and reports the deletion.
 */
package com.duapps.search.ui.view;

import android.content.DialogInterface;

import com.duapps.search.internal.db.SearchRecordDao;
import com.duapps.search.internal.engine.SearchRecord;
import com.duapps.search.internal.stats.SearchStatsReporter;

import java.util.ArrayList;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    final SuggestionItemClickListener parent;

    DeleteAllConfirmListener(SuggestionItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // historyDb is taken again from the DAO singleton, so the clear does not depend on the
        // field having been set earlier.
        parent.searchView.historyDb = SearchRecordDao.getInstance(parent.searchView.getContext());
        parent.searchView.historyDb.clearRecords();
        // An empty list is passed instead of re-reading the database, because all records were
        // just removed.
        parent.searchView.recordsAdapter.setItems(new ArrayList<SearchRecord>());

        SearchStatsReporter.getInstance(parent.searchView.getContext()).reportAllRecordsDelete();
    }
}
