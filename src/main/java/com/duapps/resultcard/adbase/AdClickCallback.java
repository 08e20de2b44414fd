/*
 * Forwards ad click events from the ad SDK callback to the owning card view's click listener; load
 * and error events are ignored.
 */
package com.duapps.resultcard.adbase;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * 广告点击回调，转发给卡片的点击监听
 */
class AdClickCallback extends DuAdDataCallBack {

    final BaseCardView cardView;

    AdClickCallback(BaseCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAdClick() {
        LogHelper.d("View", "onAd click , adTitle = "
                + cardView.nativeAd.getAdTitle());
        // Holds the card's clickLock while reading and calling dxClickListener. If no listener is
        // set, the click is only logged.
        synchronized (cardView.clickLock) {
            if (cardView.dxClickListener != null) {
                cardView.dxClickListener.onClick();
            }
        }
    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
    }

}
