/*
 * Stand-in for AdMob (Google Mobile Ads SDK): the frame a native ad is shown in. The views given
 * as the ad's parts (headline, image, ...) become clickable for the ad set on it.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class NativeAdView extends FrameLayout {
    private final Map<String, View> assets = new HashMap<String, View>();
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setAsset(String name, View view) {
        View old = assets.put(name, view);
        if (old != null) {
            old.setOnClickListener(null);
        }
        bind(view);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        for (View view : assets.values()) {
            bind(view);
        }
    }

    private void bind(View view) {
        if (view == null) {
            return;
        }
        if (nativeAd == null) {
            view.setOnClickListener(null);
            return;
        }
        final NativeAd ad = nativeAd;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.performClick();
            }
        });
    }
}
