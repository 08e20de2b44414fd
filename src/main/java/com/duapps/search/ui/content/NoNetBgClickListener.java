/*
 * Handles taps on NoNetFragment's dimmed background: it hides that background and passes a back
 * action to the activity's search bar, which must exist with id du_search_bar for the cast to
 * succeed.
 */
package com.duapps.search.ui.content;

import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;
import com.duapps.search.ui.view.DuSearchView;

class NoNetBgClickListener implements View.OnClickListener {
    final NoNetFragment noNetFragment;

    NoNetBgClickListener(NoNetFragment noNetFragment) {
        this.noNetFragment = noNetFragment;
    }

    @Override
    public void onClick(View v) {
        LogHelper.d(NoNetFragment.TAG, "mAdBg onClick");
        noNetFragment.blackBg.setVisibility(View.GONE);
        DuSearchView duSearchView = (DuSearchView) noNetFragment.activity.findViewById(ViewIds.du_search_bar);
        duSearchView.handleBack();
    }
}
