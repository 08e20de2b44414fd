package com.duapps.resultcard.adbase;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The multi-card list's ad card for ads of the non-AdMob channels.
 */
public class RNCardView extends BaseCardView {
    final String scene;

    public RNCardView(Context context, NativeAd ad, String scene) {
        super(context, ad, false, true);
        this.scene = scene;
        bindData();
    }

    @Override
    protected void initViews() {
        if (!inflated) {
            iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableRes.ds_ad_default_small_icon)
                    .showImageOnFail(DrawableRes.ds_ad_default_small_icon).cacheOnDisk(true).build();
            inflate(context, LayoutRes.ds_ad_large_card, this);
            iconView = (ImageView) findViewById(IdRes.ad_item_icon);
            titleView = (TextView) findViewById(IdRes.ad_item_title);
            bodyView = (TextView) findViewById(IdRes.ad_item_desc);
            coverView = (ImageView) findViewById(IdRes.ad_card_big_image);
            actionView = (TextView) findViewById(IdRes.ad_card_action_btn);
            inflated = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();
        titleView.setText(ad.getAdTitle());
        bodyView.setText(ad.getAdBody());
        actionView.setText(ad.getAdCallToAction());
        imageLoader.displayImage(ad.getAdIconUrl(), iconView, iconOptions);
        imageLoader.displayImage(ad.getAdCoverImageUrl(), coverView, iconOptions);
        cardType = coverView != null && ad.getAdCoverImageUrl() != null ? 1 : 0;
    }
}
