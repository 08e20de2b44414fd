/*
 * Shows a native ad as a popup card with a close button, built like the interstitial card but from
 * the popup layout. The constructor binds before setting the style to POPUP. bindData runs the
 * one-time initViews, which sets fullscreen icon placeholders, inflates the layout, sizes the
 * cover to the screen width and, for channel types 2 and 10, shows a rectangular label with an
 * AdChoices view below it. It then fills text and images from the inherited adData.
 * setCloseViewOnClickListener attaches the close handler.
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

public class ADPopupCardView extends BaseCardView {
    private View contentView;
    private ImageView closeView;

    private int imageWidth, imageHeight;

    public ADPopupCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        bindData();
        adStyle = AdStyle.POPUP;
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // Fullscreen default icon as placeholder for loading, empty URL and failure; RGB_565
            // decoding with disk cache only.
            iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_icon_fullscreen).showImageForEmptyUri(ResDrawable
                    .defualt_icon_fullscreen).showImageOnFail(ResDrawable.defualt_icon_fullscreen)
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false)
                    .cacheOnDisk(true).build();

            // E.g. 1080 px wide gives a cover (int)(1080 / 1.9) = 568 px tall.
            imageWidth = context.getResources().getDisplayMetrics().widthPixels;

            imageHeight = (int) (imageWidth / 1.9);

            contentView = inflate(context, ResLayout.ad_popup_card_layout, this);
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
                // Hides the triangle label and shows the rectangular one, which the badge is
                // positioned against.
                contentView.findViewById(ResId.ad_label_triangle).setVisibility(GONE);
                contentView.findViewById(ResId.ad_label_rect).setVisibility(VISIBLE);
                AdChoicesView adChoicesView = new AdChoicesView(context,
                        (com.facebook.ads.NativeAd) adData.getRealData(), true);
                // RelativeLayout params, so ad_container must be a RelativeLayout for the cast
                // below; the badge is left-aligned, under the label, with the dimension's top
                // margin.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.BELOW, ResId.ad_label_rect);
                layoutParams.setMargins(0, getResources().getDimensionPixelSize(ResDimen
                        .facebook_ad_choice_margin_top), 0, 0);
                FrameLayout mFbafl = new FrameLayout(context);
                mFbafl.setLayoutParams(layoutParams);
                mFbafl.addView(adChoicesView);
                ((RelativeLayout) contentView.findViewById(ResId.ad_container)).addView(mFbafl);
            }
            // Marked only after the badge is in place, so if anything above throws, the next
            // initViews call runs the setup again.
            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();
        // Relies on the inherited adData being non-null; only initViews tests it.
        titleView.setText(adData.getAdTitle());
        actionView.setText(adData.getAdCallToAction());
        descView.setText(adData.getAdBody());
        imageLoader.displayImage(adData.getAdCoverImageUrl(), coverView, imageOptions);
        imageLoader.displayImage(adData.getAdIconUrl(), iconView, iconOptions);
    }

    @Override
    protected void onItemClicked(View view) {

    }

    @Override
    public void destroy() {
        // Only delegates to the inherited teardown.
        super.destroy();
    }

    /**
     * Has no effect while closeView is null, which is before initViews has run or when the layout
     * has no ad_close view.
     */
    public void setCloseViewOnClickListener(View.OnClickListener closeViewOnClickListener) {
        if (closeView != null) {
            closeView.setOnClickListener(closeViewOnClickListener);
        }
    }
}
