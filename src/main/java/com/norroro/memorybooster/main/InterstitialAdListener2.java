/*
 * Interstitial ad callback for BoostResultFragment that keeps a reference to the fragment; closing
 * the ad triggers no action.
 */
package com.norroro.memorybooster.main;

import com.daldato.outerads.ad.interstitial.InterstitialListener;

class InterstitialAdListener2 extends InterstitialListener {
    final BoostResultFragment fragment;

    InterstitialAdListener2(BoostResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() { }

}
