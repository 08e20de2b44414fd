package com.duapps.view.landingpage;

/**
 * Told when LandingPageRunAppBackView's clean animation has finished.
 */
public interface LandingPageCallback {
    void onFinished();
}
