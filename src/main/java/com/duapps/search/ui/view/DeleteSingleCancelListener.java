/*
 * Negative-button handler for the delete-one-record dialog; it only dismisses the dialog and
 * leaves the record and the list untouched.
 */
package com.duapps.search.ui.view;

import android.content.DialogInterface;

class DeleteSingleCancelListener implements DialogInterface.OnClickListener {
    final HistoryItemLongClickListener parent;

    DeleteSingleCancelListener(HistoryItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
