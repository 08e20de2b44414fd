/*
 * Forwards cancellation of the manager's loading dialog to the owner's dismiss callback, and does
 * nothing when no callback has been set.
 */
package com.duapps.search.ui.view;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {

    final SearchAdManager owner;

    LoadingCancelListener(SearchAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.dismissListener != null) {
            owner.dismissListener.onAction();
        }
    }

}
