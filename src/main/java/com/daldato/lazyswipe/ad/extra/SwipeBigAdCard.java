/*
 * Shows one ad as a large card with icon, title, call-to-action and a wide cover image whose
 * height comes from the screen width. bindData, called by the constructor, runs initViews once to
 * inflate the layout and size the cover. It then loads both images and records the ad's source
 * type. Cover loading reports to a BigCardImageListener created with this card.
 */
package com.daldato.lazyswipe.ad.extra;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.outerads.ad.view.RoundedImageView;
import com.duapps.ad.entity.strategy.NativeAd;

public class SwipeBigAdCard extends BaseCardView {

    RoundedImageView coverImage;

    /**
     * Cover height in pixels, derived in initViews from the usable width.
     */
    private int imageHeight;
    /**
     * Display width minus the card's left and right margins, not the raw screen width.
     */
    private int screenWidth;

    private View rootView;

    public SwipeBigAdCard(Context context, NativeAd ad) {
        super(context, ad);
        bindData();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(DrawableResources.swipe_ad_card_icon_bg)
                    .showImageForEmptyUri(DrawableResources.swipe_ad_card_icon_bg)
                    .showImageOnFail(DrawableResources.swipe_ad_card_icon_bg)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(new BitmapFactory.Options())
                    .cacheInMemory(false).cacheOnDisk(true).build();
            // The cover options set no placeholder images, so the cover stays empty until its
            // bitmap arrives.
            coverOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(new BitmapFactory.Options())
                    .cacheInMemory(false).cacheOnDisk(true).build();
            // Example: a 1080 px display with a 24 px margin gives 1080 - 48 = 1032 px, and 1032 /
            // 1.9 truncates to a cover height of 543 px.
            screenWidth = context.getResources().getDisplayMetrics().widthPixels - context.getResources()
                    .getDimensionPixelSize(DimenResourceIds.swipe_big_ad_margin) * 2;
            imageHeight = (int) (screenWidth / 1.9);
            rootView = inflate(context, LayoutRes.swipe_big_ad_card, this);
            iconView = (ImageView) rootView.findViewById(IdRes.ad_icon);
            titleView = (TextView) rootView.findViewById(IdRes.ad_title);
            ctaView = (TextView) rootView.findViewById(IdRes.ad_call_to_action);
            coverImage = (RoundedImageView) rootView.findViewById(IdRes.ad_big_image);
            // Only the height is overridden; the width stays as the layout defines it, so the 1.9
            // ratio holds only if the cover spans the usable width.
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.height = imageHeight;
            coverImage.setLayoutParams(layoutParams);
            initialized = true;

        }
    }

    @Override
    protected void bindData() {
        initViews();
        titleView.setText(nativeAd.getAdTitle());
        ctaView.setText(nativeAd.getAdCallToAction());
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, displayOptions);
        // Unlike the icon, the cover load passes a listener, which receives the loading events for
        // this card.
        imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), coverImage, coverOptions,
                new BigCardImageListener(this));
        sourceType = nativeAd.getSourceType();
    }

    @Override
    protected void onItemClick(View view) {


    }
}
