/*
 * Shows a native ad as an interstitial card with a close button. The constructor binds first and
 * sets the style to INTERSTITIAL afterwards, so the style is not yet INTERSTITIAL during binding.
 * bindData runs the one-time initViews, which sets fullscreen icon placeholders, inflates the
 * layout, sizes the cover and, for channel types 2 and 10, swaps the triangle label for the
 * rectangular one and places an AdChoices view beneath it. It then fills the views from the
 * inherited adData. A close handler is attached through setCloseViewOnClickListener.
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

import com.daldato.outerads.ResDimen;
import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.ad.factory.AdStyle;
import com.duapps.ad.entity.strategy.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.facebook.ads.AdChoicesView;

public class ADInterstitialCardView extends BaseCardView {
    private View contentView;
    private ImageView closeView;

    private int imageWidth, imageHeight;

    public ADInterstitialCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        bindData();
        adStyle = AdStyle.INTERSTITIAL;
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // The fullscreen default icon stands in while loading, for an empty URL and on
            // failure; bitmaps decode as RGB_565 and are cached on disk only.
            iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_icon_fullscreen).showImageForEmptyUri(ResDrawable
                    .defualt_icon_fullscreen).showImageOnFail(ResDrawable.defualt_icon_fullscreen)
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false)
                    .cacheOnDisk(true).build();

            // Full screen width; e.g. 1440 px gives a cover height of (int)(1440 / 1.9) = 757 px.
            imageWidth = context.getResources().getDisplayMetrics().widthPixels;

            imageHeight = (int) (imageWidth / 1.9);

            contentView = inflate(context, ResLayout.ad_interstitial_card_layout, this);
            titleView = (TextView) contentView.findViewById(ResId.ad_title);
            descView = (TextView) findViewById(ResId.ad_desc);
            iconView = (ImageView) contentView.findViewById(ResId.ad_icon);
            actionView = (TextView) contentView.findViewById(ResId.ad_dl);
            closeView = (ImageView) contentView.findViewById(ResId.ad_close);
            coverView = (ImageView) contentView.findViewById(ResId.ad_image);

            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            coverView.setLayoutParams(params);

            // Facebook-backed ads get the AdChoices badge
            if (adData != null && (adData.getAdChannelType() == 2 || adData.getAdChannelType()
                    == 10)) {
                contentView.findViewById(ResId.ad_label_triangle).setVisibility(GONE);
                contentView.findViewById(ResId.ad_label_rect).setVisibility(VISIBLE);
                AdChoicesView adChoicesView = new AdChoicesView(context,
                        (com.facebook.ads.NativeAd) adData.getRealData(), true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // The badge goes to the container's left edge, directly below the rectangular
                // label, with a top margin from facebook_ad_choice_margin_top.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.BELOW, ResId.ad_label_rect);
                layoutParams.setMargins(0, getResources().getDimensionPixelSize(ResDimen
                        .facebook_ad_choice_margin_top), 0, 0);
                FrameLayout mFbafl = new FrameLayout(context);
                mFbafl.setLayoutParams(layoutParams);
                mFbafl.addView(adChoicesView);
                ((RelativeLayout) contentView.findViewById(ResId.ad_container)).addView(mFbafl);
            }
            // Set only after the badge is added, so if anything above throws, the next initViews
            // call runs the whole setup again.
            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();
        // Requires adData to be non-null: unlike the check in initViews, these calls dereference
        // it directly.
        titleView.setText(adData.getAdTitle());
        actionView.setText(adData.getAdCallToAction());
        descView.setText(adData.getAdBody());
        imageLoader.displayImage(adData.getAdCoverImageUrl(), coverView, imageOptions);
        imageLoader.displayImage(adData.getAdIconUrl(), iconView, iconOptions);
    }

    @Override
    protected void onItemClicked(View view) {

    }

    /**
     * Adds nothing beyond the inherited teardown.
     */
    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * closeView is null before initViews has run or when the layout lacks ad_close; in that case
     * the listener is dropped without notice.
     */
    public void setCloseViewOnClickListener(View.OnClickListener closeViewOnClickListener) {
        if (closeView != null) {
            closeView.setOnClickListener(closeViewOnClickListener);
        }
    }
}
