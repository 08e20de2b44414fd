package com.duapps.ad.entity.strategy;

import com.duapps.ad.AdError;

/**
 * How the channels of a controller report back to it.
 */
public abstract class InternalNativeCallback {
    public abstract void onAdLoaded(NativeAd ad);

    public abstract void onAdError(BaseChannel channel, AdError error);

    public void onAdClick(BaseChannel channel) {
    }

    public void onAdDismissed(BaseChannel channel) {
    }

    public void onAdDisplayed(BaseChannel channel) {
    }
}
