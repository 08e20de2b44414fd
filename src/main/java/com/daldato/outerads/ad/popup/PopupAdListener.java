/*
 * Handles the load result of a popup ad request from PopupAdController. An error reports a failure
 * event. A loaded ad starts PopupAdActivity only if the request was not cancelled and canShowAd
 * still passes; otherwise it reports a skip event.
 */
package com.daldato.outerads.ad.popup;

import android.content.Intent;

import com.daldato.outerads.StatsReporter;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;

class PopupAdListener extends DuAdListener {
    final PopupAdController controller;

    PopupAdListener(PopupAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(DuNativeAd nativeAd, AdError adError) {
        StatsReporter.reportPopupEvent(controller.context, "pasf2",
                controller.source);
    }

    @Override
    public void onAdLoaded(DuNativeAd nativeAd) {
        if (!controller.cancelled && controller.canShowAd()) {
            Intent intent = new Intent(controller.context, PopupAdActivity.class);
            // The start uses the application context, which is not an activity, so the new task
            // flag is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            controller.context.startActivity(intent);
        } else {
            StatsReporter.reportPopupEvent(controller.context, "pasf6",
                    controller.source);
        }
    }

    @Override
    public void onClick(DuNativeAd nativeAd) {
    }
}
