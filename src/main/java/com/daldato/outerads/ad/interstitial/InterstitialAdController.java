package com.daldato.outerads.ad.interstitial;

import android.content.Context;
import android.content.Intent;

import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.util.Utils2;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * Loads the interstitial ad and, if the app is still in front when it arrives, shows it full
 * screen in InterstitialAdActivity; the listener hears when that screen closes.
 */
public class InterstitialAdController {
    private static InterstitialAdController instance;

    private DuNativeAd nativeAd;
    private InterstitialListener listener;

    private InterstitialAdController() {
    }

    public static synchronized InterstitialAdController getInstance() {
        if (instance == null) {
            instance = new InterstitialAdController();
        }
        return instance;
    }

    /** A new load replaces one that has not been shown. */
    public void load(final Context context, InterstitialListener listener) {
        if (nativeAd != null) {
            nativeAd.setMobulaAdListener(null);
        }
        this.listener = listener;
        final DuNativeAd ad = new DuNativeAd(context.getApplicationContext(), AdPlacement.interstitialPlacementId);
        nativeAd = ad;
        ad.setMobulaAdListener(new DuAdListener() {
            @Override
            public void onAdLoaded(DuNativeAd loaded) {
                if (Utils2.isInForeground()) {
                    Intent intent = new Intent(context, InterstitialAdActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(DuNativeAd failed, AdError error) {
            }

            @Override
            public void onClick(DuNativeAd clicked) {
            }
        });
        ad.load();
    }

    /** The loaded ad, or null. */
    NativeAd getAd() {
        return nativeAd == null ? null : nativeAd.getDuAdData();
    }

    /** The screen closed: the ad is done with and the listener is told. */
    void onAdClosed() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        InterstitialListener closed = listener;
        listener = null;
        if (closed != null) {
            closed.onAdClosed();
        }
    }
}
