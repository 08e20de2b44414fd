/*
 * Handles taps on the dimmed background inside the reload layout built by showLoadFailed. It hides
 * fragment.blackBg, which showLoadFailed pointed at this background, and sends a back action to
 * the search bar.
 */
package com.duapps.search.ui.content;

import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;
import com.duapps.search.ui.view.DuSearchView;

class LoadFailedBgClickListener implements View.OnClickListener {
    final AdFragment fragment;

    LoadFailedBgClickListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (LogHelper.isLogEnabled()) {
            LogHelper.d(AdFragment.TAG, "mAdBg onClick");
        }
        fragment.blackBg.setVisibility(View.GONE);
        DuSearchView duSearchView = (DuSearchView) fragment.activity.findViewById(ViewIds.du_search_bar);
        duSearchView.handleBack();
    }
}
