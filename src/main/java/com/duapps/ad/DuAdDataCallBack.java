package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

/**
 * Ad-level callback held by the wrappers and the controllers.
 */
public abstract class DuAdDataCallBack {
    public abstract void onAdLoaded(NativeAd ad);

    public abstract void onAdError(AdError error);

    public abstract void onAdClick();

    public void onAdDismissed() {
    }

    public void onAdDisplayed() {
    }
}
