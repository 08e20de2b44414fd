/*
 * Shows one native ad as a full-width card whose cover image is also loaded into a second view,
 * imageShadowView. The constructor stores the ad and sets the style to FULLSCREEN before binding,
 * so the style is already in place during binding. bindData runs the one-time initViews, which
 * swaps in fullscreen icon placeholders, inflates the layout, sizes both image views and, for
 * channel types 2 and 10, adds an AdChoices view; it then fills title, call to action, body,
 * cover, shadow and icon.
 */
package com.daldato.outerads.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.ad.factory.AdStyle;
import com.duapps.ad.entity.strategy.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.facebook.ads.AdChoicesView;

public class ADFullScreenCardView extends BaseCardView {
    private NativeAd nativeAd;
    private View contentView;

    private int imageWidth, imageHeight;

    private ImageView imageShadowView;

    public ADFullScreenCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        this.nativeAd = nativeAd;
        adStyle = AdStyle.FULLSCREEN;
        bindData();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // Replaces the inherited icon options: the fullscreen default icon shows while
            // loading, for an empty URL and on failure; bitmaps decode as RGB_565 (2 bytes per
            // pixel) and are cached on disk but not in memory.
            iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_icon_fullscreen).showImageForEmptyUri(ResDrawable
                    .defualt_icon_fullscreen).showImageOnFail(ResDrawable.defualt_icon_fullscreen)
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false)
                    .cacheOnDisk(true).build();
            // The cover spans the full screen width with no margins; at 1080 px wide the height is
            // (int)(1080 / 1.9) = 568 px.
            imageWidth = context.getResources().getDisplayMetrics().widthPixels;

            imageHeight = (int) (imageWidth / 1.9);

            contentView = inflate(context, ResLayout.ad_fullscreen_card_layout, this);
            titleView = (TextView) contentView.findViewById(ResId.ad_title);
            descView = (TextView) findViewById(ResId.ad_desc);
            iconView = (ImageView) contentView.findViewById(ResId.ad_icon);
            actionView = (TextView) contentView.findViewById(ResId.ad_dl);
            coverView = (ImageView) contentView.findViewById(ResId.ad_image);
            imageShadowView = (ImageView) contentView.findViewById(ResId.ad_image_shadow);

            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            coverView.setLayoutParams(params);
            // The shadow view receives the very same params object as the cover, so both get one
            // size and a later change to that object resizes both.
            imageShadowView.setLayoutParams(params);

            initialized = true;

            // Facebook-backed ads get the AdChoices badge
            if (adData != null && (adData.getAdChannelType() == 2 || adData.getAdChannelType()
                    == 10)) {
                contentView.findViewById(ResId.outer_ad_left_logo).setVisibility(GONE);
                contentView.findViewById(ResId.outer_ad_facebook_left_logo).setVisibility(VISIBLE);
                AdChoicesView adChoicesView = new AdChoicesView(context, (com.facebook.ads.NativeAd) adData.getRealData(),
                        true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

                // Anchors the badge to the top-right corner of the cover image inside the
                // RelativeLayout container.
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ResId.ad_image);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, ResId.ad_image);
                FrameLayout mFbafl = new FrameLayout(context);
                mFbafl.setLayoutParams(layoutParams);
                mFbafl.addView(adChoicesView);

                ((RelativeLayout) contentView.findViewById(ResId.ad_container)).addView(mFbafl);
            }
        }
    }

    @Override
    protected void bindData() {
        initViews();
        titleView.setText(nativeAd.getAdTitle());
        actionView.setText(nativeAd.getAdCallToAction());
        descView.setText(nativeAd.getAdBody());
        imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), coverView, imageOptions);

        // The same cover URL is loaded a second time into the shadow view, with the same options.
        imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), imageShadowView, imageOptions);
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, iconOptions);
    }

    /**
     * Left empty; item clicks get no handling in this card.
     */
    @Override
    protected void onItemClicked(View view) {

    }
}
