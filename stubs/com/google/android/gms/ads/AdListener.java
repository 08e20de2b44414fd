/*
 * Stand-in for AdMob (Google Mobile Ads SDK): the ad event listener. The stand-ins fill ads from
 * the local inventory of standin.ads.AdInventory (network "admob").
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
