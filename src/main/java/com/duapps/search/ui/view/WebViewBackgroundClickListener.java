/*
 * Handles a tap on the dark background of the results screen: it hides the background and calls
 * handleBack on the search bar found in the parent view.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;

class WebViewBackgroundClickListener implements View.OnClickListener {
    final SearchWebViewController controller;
    /**
     * View given to createView; it must contain a DuSearchView with id du_search_bar.
     */
    final View view;

    WebViewBackgroundClickListener(SearchWebViewController parent, View parentView) {
        controller = parent;
        view = parentView;
    }

    @Override
    public void onClick(View v) {
        LogHelper.d(SearchWebViewController.TAG, "mAdBg onClick");
        controller.backgroundView.setVisibility(View.GONE);
        DuSearchView searchView = (DuSearchView) view.findViewById(ViewIds.du_search_bar);
        searchView.handleBack();
    }
}
