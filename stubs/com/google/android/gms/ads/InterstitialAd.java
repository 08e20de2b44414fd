/*
 * Stand-in for AdMob (Google Mobile Ads SDK): an interstitial. A load takes the next ad of the
 * local inventory; show() reports it opened and, as no screen is drawn, closed again.
 */
package com.google.android.gms.ads;

import android.content.Context;

import org.json.JSONObject;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private JSONObject ad;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdLoad.start(context, adUnitId, new AdLoad.Result() {
            @Override
            public void onFilled(JSONObject filled) {
                ad = filled;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public boolean isLoaded() {
        return ad != null;
    }

    public void show() {
        if (ad == null) {
            return;
        }
        ad = null;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
