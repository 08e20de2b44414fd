/*
 * Negative-button handler for the delete-all-history dialog; it only dismisses the dialog and
 * leaves the stored records and the list untouched.
 */
package com.duapps.search.ui.view;

import android.content.DialogInterface;

class DeleteAllCancelListener implements DialogInterface.OnClickListener {
    final SuggestionItemClickListener parent;

    DeleteAllCancelListener(SuggestionItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
