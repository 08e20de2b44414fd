/*
 * Receives the asynchronous result of the big-card load that AdCardController.loadBigCard starts
 * and writes it back into that controller's fields. A loaded ad becomes a SwipeBigAdCard, which is
 * stored as the controller's card and passed to its AdCardLoadListener. An error is forwarded
 * unchanged.
 */
package com.daldato.lazyswipe.ad.extra;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;

class BigCardAdListener extends DuAdListener {
    final AdCardController controller;

    BigCardAdListener(AdCardController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(DuNativeAd ad, AdError error) {
        LogHelper.d(AdCardController.TAG,
                "getSwipeBigCard AdError : " + error.getErrorMessage());
        // The controller's listener is read when the callback runs, so after destroy has cleared
        // it both paths only log.
        if (null != controller.adListener) {
            LogHelper.d(AdCardController.TAG,
                    "getSwipeBigCard mAdListener onFail");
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
        // Builds the card from the ad just loaded via getDuAdData, not from the pool.
        controller.card = AdCardFactory.createCard(controller.context, CardType.SWIPEBIGCARD, ad
                .getDuAdData(), false);
        if (null != controller.adListener) {
            controller.card.setAdCardClickListener(controller.clickListener);
            LogHelper.d(AdCardController.TAG, "getSwipeBigCard mAdListener onSuccess");
            controller.adListener.onAdCardLoaded(controller.card);
        } else {
            LogHelper.d(AdCardController.TAG, "null == mAdListener");
        }

    }
}
