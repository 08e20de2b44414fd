/*
 * Receives ad library events for the popup ads that PopupAdActivity hands to the library's own
 * display. Load and error events are ignored. A click is reported with the controller's current
 * request source, and dismissal detaches and destroys the controller's native ad.
 */
package com.daldato.outerads.ad.popup;

import com.daldato.outerads.StatsReporter;
import com.daldato.outerads.util.Logger;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;

class PopupAdDataCallback extends DuAdDataCallBack {
    final PopupAdActivity activity;
    final NativeAd ad;

    PopupAdDataCallback(PopupAdActivity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.ad = nativeAd;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdClick() {
        if (Logger.enabled) {
            Logger.debug("PopupAdActivity", "onClick");
        }
        StatsReporter.reportClick(activity, ad.getSourceType(), PopupAdController.
                getInstance(activity).getSource());
    }

    @Override
    public void onAdDismissed() {
        PopupAdController.getInstance(activity.getApplicationContext()).destroyNativeAd();
    }
}
