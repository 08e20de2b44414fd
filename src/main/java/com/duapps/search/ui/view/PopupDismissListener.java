/*
 * Calls handleBack on the search view whenever the dialog it is attached to is dismissed, however
 * that happens.
 */
package com.duapps.search.ui.view;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    final DuSearchView searchView;

    PopupDismissListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        searchView.handleBack();
    }
}
