/*
 * Handles the popup card's close-style click: it reports a close with the ad's source type and
 * finishes the activity. Unlike the show and click reports, no request source is passed.
 */
package com.daldato.outerads.ad.popup;

import com.daldato.outerads.StatsReporter;
import com.daldato.outerads.ad.view.CardClickListener;
import com.duapps.ad.entity.strategy.NativeAd;

class PopupCardCloseListener implements CardClickListener {
    final PopupAdActivity activity;
    final NativeAd ad;

    PopupCardCloseListener(PopupAdActivity activity, NativeAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onCardClick() {
        StatsReporter.reportClose(activity, ad.getSourceType());
        activity.finish();
    }
}
