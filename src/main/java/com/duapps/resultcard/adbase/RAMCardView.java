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
 * The multi-card list's ad card for AdMob ads: the cover keeps its aspect (AdIconLoadListener).
 */
public class RAMCardView extends BaseCardView {
    final String scene;

    public RAMCardView(Context context, NativeAd ad, String scene) {
        super(context, ad, true, true);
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
            imageView = (ImageView) findViewById(IdRes.ad_card_big_image);
            coverView = imageView;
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
        imageLoader.displayImage(ad.getAdCoverImageUrl(), imageView, new AdIconLoadListener(this));
        cardType = 1;
    }
}
