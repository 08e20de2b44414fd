/*
 * Reports a positive-button tap to the builder's positiveListener, read at click time, as -1
 * (DialogInterface.BUTTON_POSITIVE); it does not dismiss the dialog.
 */
package com.duapps.search.ui.view;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final SearchDialogBuilder parent;
    final ConfirmDialog dialog;

    PositiveClickListener(SearchDialogBuilder parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.positiveListener.onClick(dialog, -1);
    }
}
