/*
 * Click handler for the SearchAdManager ad background: it hides the dark backdrop, then runs the
 * search bar's back handling.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;

class AdBackgroundClickListener2 implements View.OnClickListener {
    final SearchAdManager owner;

    AdBackgroundClickListener2(SearchAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LogHelper.isLogEnabled()) {
            LogHelper.d(SearchAdManager.TAG, "mAdBg onClick");
        }

        owner.blackBg.setVisibility(View.GONE);

        // Looked up in parentView on every click; the id must resolve to a DuSearchView there.
        DuSearchView searchBar = (DuSearchView) owner.parentView.findViewById(ViewIds.du_search_bar);
        searchBar.handleBack();
    }
}
