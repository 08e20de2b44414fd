package com.duapps.ad;

/**
 * What a DuNativeAd tells its user.
 */
public abstract class DuAdListener {
    public abstract void onAdLoaded(DuNativeAd ad);

    public abstract void onError(DuNativeAd ad, AdError error);

    public abstract void onClick(DuNativeAd ad);
}
