/*
 * Ad card click callback handed to the ad manager; clicking any ad card closes the search window.
 */
package com.duapps.search.ui;

import com.duapps.search.ui.view.AdCardClickListener;

class SearchWindowCloseListener implements AdCardClickListener {
    final SearchWindow owner;

    SearchWindowCloseListener(SearchWindow window) {
        owner = window;
    }

    @Override
    public void onAdCardClicked() {
        owner.close();
    }
}
