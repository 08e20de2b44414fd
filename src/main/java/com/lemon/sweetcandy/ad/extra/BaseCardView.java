package com.lemon.sweetcandy.ad.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.lemon.sweetcandy.IdRes;
import com.lemon.sweetcandy.LayoutRes;

/**
 * The ad card of the lock screen's drawer: title, text and button of a native ad, all clickable; a
 * banner ad's own view.
 */
public class BaseCardView extends FrameLayout {
    protected final NativeAd nativeAd;

    public BaseCardView(Context context, NativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
        if (nativeAd.getRealData() instanceof View) {
            // a banner shows itself
            addView((View) nativeAd.getRealData());
            return;
        }
        LayoutInflater.from(context).inflate(LayoutRes.view_screenlock_big, this);
        ((TextView) findViewById(IdRes.tv_ad_title)).setText(nativeAd.getAdTitle());
        ((TextView) findViewById(IdRes.tv_ad_desc)).setText(nativeAd.getAdBody());
        ((TextView) findViewById(IdRes.btn_click)).setText(nativeAd.getAdCallToAction());
        nativeAd.registerViewForInteraction(this);
    }

    public String getSourceType() {
        return nativeAd.getSourceType();
    }
}
