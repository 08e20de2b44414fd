package com.daldato.lazyswipe.ad.extra;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * The card for MoPub native ads (channel type 9): icon, title, text, button and cover.
 */
public class MpbCardView extends BaseCardView {

    public MpbCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        bindData();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            View rootView = inflate(context, LayoutRes.swipe_mpb_ad_card, this);
            iconView = (ImageView) rootView.findViewById(IdRes.ad_icon);
            titleView = (TextView) rootView.findViewById(IdRes.ad_title);
            descView = (TextView) rootView.findViewById(IdRes.ad_desc);
            ctaView = (TextView) rootView.findViewById(IdRes.ad_call_to_action);
            bigImage = (ImageView) rootView.findViewById(IdRes.ad_big_image);
            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();
        titleView.setText(nativeAd.getAdTitle());
        descView.setText(nativeAd.getAdBody());
        ctaView.setText(nativeAd.getAdCallToAction());
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView);
        if (!TextUtils.isEmpty(nativeAd.getAdCoverImageUrl())) {
            imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), bigImage, coverOptions);
        }
    }

    @Override
    protected void onItemClick(View view) {
    }
}
