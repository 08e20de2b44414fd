/*
 * Shows a native ad as a notification-style card. The constructor stores the ad before calling
 * bindData, which needs it. bindData runs the one-time initViews, which sets notification icon
 * placeholders, inflates the layout and sizes the cover, then fills title, call to action, body,
 * cover and icon. For channel types 2 and 10 initViews also swaps the left logo and adds an
 * AdChoices view at the right of the container.
 */
package com.daldato.outerads.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.outerads.ResDimen;
import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.duapps.ad.entity.strategy.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.facebook.ads.AdChoicesView;

public class ADNotificationCardView extends BaseCardView {
    private NativeAd nativeAd;
    private View contentView;

    private int imageWidth, imageHeight;

    public ADNotificationCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        this.nativeAd = nativeAd;

        bindData();
    }

    @Override
    protected void initViews() {

        if (!initialized) {

            // The notification default icon stands in while loading, for an empty URL and on
            // failure; RGB_565 decoding, disk cache only.
            iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_notification_icon).showImageForEmptyUri(ResDrawable
                    .defualt_notification_icon).showImageOnFail(ResDrawable.defualt_notification_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false)
                    .cacheOnDisk(true).build();
            // Width subtracts twice the notification margin and twice the exit card padding from
            // the screen width: 1080 - 2×20 - 2×12 = 1016 px, and height is (int)(1016 / 1.9) =
            // 534 px.
            imageWidth = context.getResources().getDisplayMetrics().widthPixels
                    - context.getResources().getDimensionPixelSize(ResDimen.notification_card_magin_boundry) * 2
                    - context.getResources().getDimensionPixelSize(ResDimen.exit_card_padding) * 2;

            imageHeight = (int) (imageWidth / 1.9);

            contentView = inflate(context, ResLayout.ad_notification_card_layout, this);
            titleView = (TextView) contentView.findViewById(ResId.ad_title);
            descView = (TextView) findViewById(ResId.ad_desc);
            iconView = (ImageView) contentView.findViewById(ResId.ad_icon);
            actionView = (TextView) contentView.findViewById(ResId.ad_dl);
            coverView = (ImageView) contentView.findViewById(ResId.ad_image);

            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            coverView.setLayoutParams(params);

            // Set before the badge block, so an exception thrown inside it still leaves the card
            // marked initialized and the block is never retried.
            initialized = true;
            // Facebook-backed ads get the AdChoices badge
            if (adData != null && (adData.getAdChannelType() == 2 || adData.getAdChannelType
                    () == 10)) {
                // The container is cast to FrameLayout, so the layout's ad_container must be one;
                // the badge wrapper then uses right gravity.
                FrameLayout container = (FrameLayout) contentView.findViewById(ResId.ad_container);
                contentView.findViewById(ResId.outer_ad_left_logo).setVisibility(GONE);
                contentView.findViewById(ResId.outer_ad_facebook_left_logo).setVisibility(VISIBLE);
                AdChoicesView adChoicesView = new AdChoicesView(context,
                        (com.facebook.ads.NativeAd) adData.getRealData(), true);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.RIGHT;
                FrameLayout mFbafl = new FrameLayout(context);
                mFbafl.setLayoutParams(layoutParams);
                mFbafl.addView(adChoicesView);
                container.addView(mFbafl);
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
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, iconOptions);
    }

    /**
     * Left empty; there is no click handling in this card.
     */
    @Override
    protected void onItemClicked(View view) {

    }
}
