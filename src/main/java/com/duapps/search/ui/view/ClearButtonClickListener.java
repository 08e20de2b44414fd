/*
 * Forwards a click on its view to the search view's searchLogo, so both views run the same click
 * handler.
 */
package com.duapps.search.ui.view;

import android.view.View;

class ClearButtonClickListener implements View.OnClickListener {
    final DuSearchView searchView;

    ClearButtonClickListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public void onClick(View v) {
        searchView.searchLogo.performClick();
    }
}
