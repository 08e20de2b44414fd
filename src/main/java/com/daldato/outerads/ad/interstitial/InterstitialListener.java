package com.daldato.outerads.ad.interstitial;

/**
 * Told when the interstitial ad that OuterAdManager.loadInterstitial showed is closed.
 */
public abstract class InterstitialListener {
    public abstract void onAdClosed();
}
