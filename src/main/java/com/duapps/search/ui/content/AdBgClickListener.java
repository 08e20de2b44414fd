/*
 * Handles taps on the dimmed background of AdFragment's layout. It hides whatever view
 * fragment.blackBg currently holds and passes a back action to the search bar in the activity.
 */
package com.duapps.search.ui.content;

import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;
import com.duapps.search.ui.view.DuSearchView;

class AdBgClickListener implements View.OnClickListener {
    final AdFragment fragment;

    AdBgClickListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LogHelper.d(AdFragment.TAG, "mAdBg onClick");
        fragment.blackBg.setVisibility(View.GONE);
        DuSearchView duSearchView = (DuSearchView) fragment.activity.findViewById(ViewIds.du_search_bar);
        duSearchView.handleBack();
    }
}
