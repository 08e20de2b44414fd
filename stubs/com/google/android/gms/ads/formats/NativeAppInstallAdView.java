/*
 * Stand-in for AdMob (Google Mobile Ads SDK): the frame of an app-install native ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        setAsset("headline", view);
    }

    public void setIconView(View view) {
        setAsset("icon", view);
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

    public void setMediaView(MediaView view) {
        setAsset("media", view);
    }
}
