/*
 * Runs on the UI thread to put the loaded hotword view into AdFragment's card and then close the
 * loading dialog.
 */
package com.duapps.search.ui.content;

import android.view.View;

import com.duapps.search.ui.view.SearchHotwordsView;

class HotwordsShowTask implements Runnable {
    final HotwordsLoadListener hotwordsLoadListener;
    final SearchHotwordsView view;

    HotwordsShowTask(HotwordsLoadListener hotwordsLoadListener, SearchHotwordsView view) {
        this.hotwordsLoadListener = hotwordsLoadListener;
        this.view = view;
    }

    @Override
    public void run() {
        // Removing the old children first means a reload replaces the card instead of stacking a
        // second one.
        hotwordsLoadListener.fragment.cardLayout.removeAllViews();
        hotwordsLoadListener.fragment.cardLayout.addView(view);
        hotwordsLoadListener.fragment.cardLayout.setVisibility(View.VISIBLE);
        hotwordsLoadListener.fragment.hideLoading();
    }
}
