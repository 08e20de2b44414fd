/*
 * Handles a tap on the dark background of the no-network screen: it hides that background and
 * calls handleBack on the search bar found in the container.
 */
package com.duapps.search.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;

class NoNetBackgroundClickListener implements View.OnClickListener {
    final NoNetworkController owner;
    /**
     * Container given to createView; it must hold a DuSearchView with id du_search_bar, or
     * handleBack is called on null.
     */
    final ViewGroup group;

    NoNetBackgroundClickListener(NoNetworkController parent, ViewGroup container) {
        owner = parent;
        group = container;
    }

    @Override
    public void onClick(View v) {
        LogHelper.d(NoNetworkController.TAG, "mAdBg onClick");
        owner.backgroundView.setVisibility(View.GONE);
        DuSearchView searchView = (DuSearchView) group.findViewById(ViewIds.du_search_bar);
        searchView.handleBack();
    }
}
