/*
 * Stand-in for Ogury Presage: the interstitial's event handler.
 */
package io.presage;

public interface IADHandler {
    void onAdAvailable();

    void onAdNotAvailable(int errorCode, String reason);

    void onAdLoaded();

    void onAdDisplayed();

    void onAdClosed();

    void onAdClicked();

    void onAdError(int errorCode);
}
