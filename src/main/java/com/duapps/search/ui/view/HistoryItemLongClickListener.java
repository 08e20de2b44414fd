/*
 * On a long press of a history row, asks for confirmation before deleting that one record, using a
 * dialog whose buttons are DeleteSingleConfirmListener and DeleteSingleCancelListener.
 */
package com.duapps.search.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.duapps.search.StringIds;
import com.duapps.search.internal.engine.SearchRecord;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DuSearchView searchView;

    HistoryItemLongClickListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final String text = ((SearchRecord) parent.getItemAtPosition(position)).getText();

        // Rows with empty text get no dialog, but the press is still consumed below.
        if (!TextUtils.isEmpty(text)) {
            SearchDialogBuilder builder = new SearchDialogBuilder(searchView.appContext);
            builder.setMessage(searchView.getResources().getString(StringIds.search_delete_single_record));
            builder.setPositiveButton(
                    searchView.getResources().getString(StringIds.search_delete_confirm), new DeleteSingleConfirmListener(this, text));
            builder.setNegativeButton(
                    searchView.getResources().getString(StringIds.search_delete_cancel), new DeleteSingleCancelListener(this));
            // The dialog is kept in searchPopup, and each long press replaces the previous
            // reference.
            searchView.searchPopup = builder.create();
            // The builder gets the application context rather than an activity, so the window gets
            // the TYPE_PHONE system type before show().
            searchView.searchPopup.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            searchView.searchPopup.show();
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
