/*
 * Posted to the main thread to replace the owner's card container content with the hot-words view,
 * make it visible, then show the ad.
 */
package com.duapps.search.ui.view;

import android.view.View;

class HotwordsViewRunnable implements Runnable {

    final HotwordsLoadCallback owner;
    final SearchHotwordsView view;

    HotwordsViewRunnable(HotwordsLoadCallback owner, SearchHotwordsView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.owner.cardContainer.removeAllViews();
        owner.owner.cardContainer.addView(view);
        owner.owner.cardContainer.setVisibility(View.VISIBLE);
        owner.owner.showAd();
    }
}
