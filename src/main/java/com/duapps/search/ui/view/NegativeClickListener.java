/*
 * Reports a negative-button tap to the builder's negativeListener, read at click time, as -2
 * (DialogInterface.BUTTON_NEGATIVE); it does not dismiss the dialog.
 */
package com.duapps.search.ui.view;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final SearchDialogBuilder parent;
    final ConfirmDialog dialog;

    NegativeClickListener(SearchDialogBuilder parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.negativeListener.onClick(dialog, -2);
    }
}
