/*
 * Shows a native ad as a full-screen splash card with a close button. The constructor stores the
 * ad, binds, and only then sets the style to SPLASHFULLSCREEN. bindData runs the one-time
 * initViews, which sets fullscreen icon placeholders, inflates the splash layout and sizes the
 * cover to the screen width, then fills title, call to action, body, cover and icon from the
 * stored ad. For channel types 2 and 10, initViews swaps the splash logos and places an AdChoices
 * view below the Facebook logo.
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

public class ADSplashFullScreenCardView extends BaseCardView {
    private NativeAd nativeAd;
    private View contentView;
    private ImageView closeView;

    private int imageWidth, imageHeight;

    public ADSplashFullScreenCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        // Assigned before bindData, which reads this field; moving it later would make binding
        // dereference null.
        this.nativeAd = nativeAd;
        bindData();
        adStyle = AdStyle.SPLASHFULLSCREEN;
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // Fullscreen default icon for loading, empty URL and failure; RGB_565 decoding, cached
            // on disk but not in memory.
            iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_icon_fullscreen).showImageForEmptyUri(ResDrawable
                    .defualt_icon_fullscreen).showImageOnFail(ResDrawable.defualt_icon_fullscreen)
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false)
                    .cacheOnDisk(true).build();

            // Full width with no margins: a 1080 px screen yields a 568 px tall cover.
            imageWidth = context.getResources().getDisplayMetrics().widthPixels;

            imageHeight = (int) (imageWidth / 1.9);

            contentView = inflate(context, ResLayout.ad_splash_fullscreen_card_layout, this);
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

            // Set before the badge block, so an exception there leaves the card marked initialized
            // and the badge is not retried.
            initialized = true;

            // Facebook-backed ads get the AdChoices badge
            if (adData != null && (adData.getAdChannelType() == 2 || adData.getAdChannelType()
                    == 10)) {
                // Uses the splash-specific logo ids rather than the outer ad logo ids the other
                // cards use.
                contentView.findViewById(ResId.splash_ad_left_logo).setVisibility(GONE);
                contentView.findViewById(ResId.splash_ad_facebook_left_logo).setVisibility(VISIBLE);
                AdChoicesView adChoicesView = new AdChoicesView(context,
                        (com.facebook.ads.NativeAd) adData.getRealData(), true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The badge hangs below the Facebook logo at the left edge, offset by
                // facebook_ad_choice_margin_top.
                layoutParams.addRule(RelativeLayout.BELOW, ResId.splash_ad_facebook_left_logo);
                layoutParams.setMargins(0, getResources().getDimensionPixelSize(ResDimen
                        .facebook_ad_choice_margin_top), 0, 0);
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

        // Cover and icon use different option sets: the inherited imageOptions here, and
        // iconOptions as built in initViews.
        imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), coverView, imageOptions);

        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, iconOptions);
    }

    @Override
    protected void onItemClicked(View view) {

    }

    /**
     * Delegates to the inherited teardown with nothing added.
     */
    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Ignored without notice while closeView is null, that is before initViews or when the layout
     * has no ad_close view.
     */
    public void setCloseViewOnClickListener(View.OnClickListener closeViewOnClickListener) {
        if (closeView != null) {
            closeView.setOnClickListener(closeViewOnClickListener);
        }
    }
}
