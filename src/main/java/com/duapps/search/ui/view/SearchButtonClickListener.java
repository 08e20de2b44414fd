/*
 * Forwards a click on its view to the search view's clearLogo, so both views run the same handler.
 */
package com.duapps.search.ui.view;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final DuSearchView searchView;

    SearchButtonClickListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public void onClick(View v) {
        searchView.clearLogo.performClick();
    }
}
