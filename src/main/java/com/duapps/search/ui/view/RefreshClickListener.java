/*
 * Handles the hot-words refresh button: it records the click, spins the button one full turn over
 * 500 ms, and asks the hot-words view to fetch a new set.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.search.internal.stats.SearchStatsReporter;

class RefreshClickListener implements View.OnClickListener {

    final SearchHotwordsView view;

    RefreshClickListener(SearchHotwordsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SearchStatsReporter.getInstance(view.context).reportHotwordsRefreshClick();
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(view.refreshButton, "rotation",
                new float[] {0.0F, 360F}).setDuration(500L).start();
        view.getHotwordsDisplay();
    }
}
