/*
 * Stand-in for AdMob (Google Mobile Ads SDK): the frame of a content native ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        setAsset("headline", view);
    }

    public void setLogoView(View view) {
        setAsset("logo", view);
    }

    public void setBodyView(View view) {
        setAsset("body", view);
    }

    public void setImageView(View view) {
        setAsset("image", view);
    }

    public void setCallToActionView(View view) {
        setAsset("cta", view);
    }
}
