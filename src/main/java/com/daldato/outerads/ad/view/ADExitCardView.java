/*
 * Shows one native ad as an exit card. The constructor stores the ad and calls bindData, which
 * first runs initViews to inflate the layout, find the text and image views and size the cover,
 * then fills them with the ad's title, call to action, body, cover and icon. initViews is guarded
 * by the inherited initialized flag, so later binds only refresh content. For channel types 2 and
 * 10 it also swaps the left logo and adds an AdChoices view to the ad container.
 */
package com.daldato.outerads.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.outerads.ResDimen;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.facebook.ads.AdChoicesView;

public class ADExitCardView extends BaseCardView {
    private static final String TAG = ADExitCardView.class.getSimpleName();
    private NativeAd nativeAd;
    private View contentView;

    private int imageWidth, imageHeight;

    public ADExitCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        // Must be assigned before bindData below, because bindData reads this field rather than
        // the inherited adData.
        this.nativeAd = nativeAd;

        bindData();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // Cover width is the screen width minus twice the card margin and twice the card
            // padding; e.g. a 1080 px screen with 16 px margins and 12 px padding gives 1080 - 32
            // - 24 = 1024 px.
            imageWidth = context.getResources().getDisplayMetrics().widthPixels
                    - context.getResources().getDimensionPixelSize(ResDimen.exit_card_magin_boundry) * 2
                    - context.getResources().getDimensionPixelSize(ResDimen.exit_card_padding) * 2;

            // Height keeps a 1.9:1 ratio and the cast truncates: 1024 / 1.9 = 538.9, so 538 px.
            imageHeight = (int) (imageWidth / 1.9);

            contentView = inflate(context, ResLayout.ad_exit_card_layout, this);
            titleView = (TextView) contentView.findViewById(ResId.ad_title);
            descView = (TextView) findViewById(ResId.ad_desc);
            iconView = (ImageView) contentView.findViewById(ResId.ad_icon);
            actionView = (TextView) contentView.findViewById(ResId.tv_install);
            coverView = (ImageView) contentView.findViewById(ResId.ad_image);

            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            coverView.setLayoutParams(params);

            initialized = true;

            // Facebook-backed ads get the AdChoices badge
            if (adData != null && (adData.getAdChannelType() == 2 || adData.getAdChannelType() == 10)) {
                contentView.findViewById(ResId.outer_ad_left_logo).setVisibility(GONE);
                contentView.findViewById(ResId.outer_ad_facebook_left_logo).setVisibility(VISIBLE);
                // The cast to the Facebook NativeAd is only reached for these two channel types.
                AdChoicesView adChoicesView = new AdChoicesView(context,
                        (com.facebook.ads.NativeAd) adData.getRealData(), true);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.RIGHT;
                // The badge sits in its own wrapper, pushed to the right edge of the container by
                // gravity.
                FrameLayout mFbafl = new FrameLayout(context);
                mFbafl.setLayoutParams(layoutParams);
                mFbafl.addView(adChoicesView);
                ((FrameLayout) contentView.findViewById(ResId.ad_container)).addView(mFbafl);
            }
        }
    }

    // Redraw after a size change
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postInvalidate();
    }

    @Override
    protected void bindData() {
        LogHelper.d(TAG, "initADCardView");
        initViews();

        titleView.setText(nativeAd.getAdTitle());
        actionView.setText(nativeAd.getAdCallToAction());
        descView.setText(nativeAd.getAdBody());
        imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), coverView, imageOptions);
        // This card keeps the inherited image and icon options, since its initViews does not
        // replace them.
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, iconOptions);
    }

    /**
     * Left empty, so this card does nothing of its own on an item click.
     */
    @Override
    protected void onItemClicked(View view) {

    }
}
