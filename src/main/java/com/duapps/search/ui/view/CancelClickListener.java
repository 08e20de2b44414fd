/*
 * Reports a cancel tap to the builder's cancelListener, read at click time, as button -2
 * (DialogInterface.BUTTON_NEGATIVE); the dialog is not dismissed here.
 */
package com.duapps.search.ui.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final NetworkPromptBuilder parent;
    final NetworkPromptDialog dialog;

    CancelClickListener(NetworkPromptBuilder parent, NetworkPromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.cancelListener.onClick(dialog, -2);
    }
}
