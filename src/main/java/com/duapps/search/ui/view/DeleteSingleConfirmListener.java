/*
 * Positive-button handler for deleting one history entry: it closes the dialog, removes the record
 * whose text was long-pressed, reloads the list and reports the deletion.
 */
package com.duapps.search.ui.view;

import android.content.DialogInterface;

import com.duapps.search.internal.db.SearchRecordDao;
import com.duapps.search.internal.stats.SearchStatsReporter;

class DeleteSingleConfirmListener implements DialogInterface.OnClickListener {
    final HistoryItemLongClickListener parent;
    /**
     * Text of the record to delete, captured when the dialog was built.
     */
    final String text;

    DeleteSingleConfirmListener(HistoryItemLongClickListener parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.searchView.historyDb = SearchRecordDao.getInstance(parent.searchView.getContext());
        parent.searchView.historyDb.removeRecord(text);
        // Unlike delete-all, the list is re-read with getRecentRecords so the remaining entries
        // stay shown.
        parent.searchView.recordsAdapter.setItems(parent.searchView.historyDb.getRecentRecords());

        SearchStatsReporter.getInstance(parent.searchView.getContext()).reportSingleRecordDelete();
    }
}
