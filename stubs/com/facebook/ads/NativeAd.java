/*
 * Stand-in for Facebook Audience Network: a native ad, with the link of its "ad choices" (why
 * this ad) page.
 */
package com.facebook.ads;

public class NativeAd implements Ad {
    private static final String AD_CHOICES_URL = "https://m.facebook.com/ads/ad_choices";

    public String getAdChoicesLinkUrl() {
        return AD_CHOICES_URL;
    }
}
