/*
 * Receives the asynchronous result of the small-card load that AdCardController.loadSmallCards
 * starts when its pool is empty. On success it wraps the loaded ad in a one-element list and
 * builds a SwipeSmallAdCard, stored as the controller's card. It hands that card to the
 * controller's AdCardLoadListener with the click listener attached. On error it forwards the
 * AdError.
 */
package com.daldato.lazyswipe.ad.extra;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

class SmallCardAdListener extends DuAdListener {
    final AdCardController controller;

    SmallCardAdListener(AdCardController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(DuNativeAd ad, AdError error) {
        LogHelper.d(AdCardController.TAG,
                "getSwipeSmallCard AdError : " + error.getErrorMessage());
        if (null != controller.adListener) {
            LogHelper.d(AdCardController.TAG,
                    "getSwipeSmallCard mAdListener onFail");
            controller.adListener.onAdCardError(error);
        } else {
            LogHelper.d(AdCardController.TAG, "null == mAdListener");
        }
    }

    @Override
    public void onClick(DuNativeAd ad) {
    }

    @Override
    public void onAdLoaded(DuNativeAd ad) {
        LogHelper.d(AdCardController.TAG, "ADCardController DuNativeAd onAdLoaded");
        // Only one ad is shown here, while the pool path can collect up to three.
        List<NativeAd> ads = new ArrayList<>();
        ads.add(ad.getDuAdData());
        controller.card = AdCardFactory.createSmallCard(controller.context, ads);
        if (null != controller.adListener) {
            // The cast holds because createSmallCard always returns a SwipeSmallAdCard.
            SwipeSmallAdCard smallCard = (SwipeSmallAdCard) controller.card;
            smallCard.setOnClickListener(controller.clickListener);
            LogHelper.d(AdCardController.TAG, "getSwipeSmallCard mAdListener onSuccess");
            controller.adListener.onAdCardLoaded(smallCard);
        } else {
            LogHelper.d(AdCardController.TAG, "null == mAdListener");
        }
    }
}
