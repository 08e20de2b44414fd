/*
 * Handles taps on WebFragment's dimmed background: it hides the background and passes a back
 * action to the search bar. The search bar is found through getActivity, so the fragment must be
 * attached when the tap arrives.
 */
package com.duapps.search.ui.content;

import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;
import com.duapps.search.ui.view.DuSearchView;

class WebBgClickListener implements View.OnClickListener {
    final WebFragment webFragment;

    WebBgClickListener(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onClick(View v) {
        LogHelper.d(WebFragment.TAG, "mAdBg onClick");
        webFragment.blackBg.setVisibility(View.GONE);
        DuSearchView duSearchView = (DuSearchView) webFragment.getActivity().findViewById(ViewIds.du_search_bar);
        duSearchView.handleBack();
    }
}
