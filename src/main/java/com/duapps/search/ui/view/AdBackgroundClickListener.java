/*
 * Handles a tap on the dimmed background of the ad panel: it hides the owner's black overlay, then
 * calls handleBack on the DuSearchView found under the du_search_bar id in the owner's parent
 * view.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;

class AdBackgroundClickListener implements View.OnClickListener {

    final SearchAdManager owner;

    AdBackgroundClickListener(SearchAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LogHelper.d(SearchAdManager.TAG, "mAdBg onClick");
        owner.blackBg.setVisibility(View.GONE);
        ((DuSearchView) owner.parentView.findViewById(ViewIds.du_search_bar)).handleBack();
    }

}
