/*
 * Handles a hotword picked on a search result card. It reports the click to SearchStatsReporter,
 * choosing the icon counter when the channel is "ICON" and the buzz counter otherwise. It then
 * opens SearchFragmentActivity, passing the URL, the query and the source "resultcard" in a bundle
 * under "yahooBundleKey".
 */
package com.duapps.search.internal.engine;

import android.content.Intent;
import android.os.Bundle;

import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.act.SearchFragmentActivity;
import com.duapps.search.ui.view.HotwordSelectListener;

class SearchResultClickListener implements HotwordSelectListener {
    /**
     * Supplies the context used for stats and for starting the activity, plus the card type that
     * is reported.
     */
    final SearchDataManager card;

    SearchResultClickListener(SearchDataManager card) {
        this.card = card;
    }

    @Override
    public void onHotwordSelected(String searchUrl, String searchContent,
            String hotwdChannelName) {
        // hotwdChannelName must not be null, because equals is called on it.
        if (hotwdChannelName.equals("ICON")) {
            SearchStatsReporter
                    .getInstance(card.appContext)
                    .reportIconResultCardClick(card.cardType);
        } else {
            SearchStatsReporter
                    .getInstance(card.appContext)
                    .reportBuzzResultCardClick(card.cardType);
        }

        Intent intent = new Intent(card.appContext,
                SearchFragmentActivity.class);
        // Needed because card.appContext may not be an Activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("searchUrl", searchUrl);
        bundle.putString("searchContentKey",
                searchContent);
        // From result card click
        bundle.putString("searchSourceTagKey",
                "resultcard");
        intent.putExtra("yahooBundleKey", bundle);
        card.appContext.startActivity(intent);
    }
}
