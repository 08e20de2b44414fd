/*
 * Builds an inline ad card from a NativeAd and sizes its cover image to the screen width minus
 * margins. The install button is styled from the trigger style configured on OuterAdManager. The
 * constructor stores the NativeAd and then calls bindData, which inflates and styles the views
 * once through initViews and fills in the title, call to action, body, cover and icon. For ads of
 * channel type 2 or 10, the first label is hidden, a second label is shown, and an AdChoicesView
 * built from the wrapped Facebook ad is pinned to the right of the ad container.
 */
package com.daldato.outerads.ad.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ResColor;
import com.daldato.outerads.ResDimen;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.ad.trigger.Trigger;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.facebook.ads.AdChoicesView;

public class ADTriggerCardView extends BaseCardView {
    private static final String TAG = ADTriggerCardView.class.getSimpleName();

    private int cardWidth;
    private int cardHeight;

    private NativeAd nativeAd;
    private View rootView;

    public ADTriggerCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        // Must be assigned before bindData, which reads every text and image URL from this field.
        this.nativeAd = nativeAd;
        bindData();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // Width is the screen width less the margin and padding on both sides. For example,
            // 1080 px with a 16 px margin and 12 px padding gives 1080 - 32 - 24 = 1024, and the
            // height is then (int)(1024 / 1.9) = 538.
            cardWidth = context.getResources().getDisplayMetrics().widthPixels
                    - context.getResources().getDimensionPixelSize(ResDimen.exit_card_magin_boundry) * 2
                    - context.getResources().getDimensionPixelSize(ResDimen.exit_card_padding) * 2;
            cardHeight = (int) (cardWidth / 1.9);

            rootView = inflate(context, ResLayout.ad_trigger_ad_card_layout, this);
            titleView = (TextView) rootView.findViewById(ResId.ad_title);
            descView = (TextView) findViewById(ResId.ad_desc);
            iconView = (ImageView) rootView.findViewById(ResId.ad_icon);
            actionView = (TextView) rootView.findViewById(ResId.tv_install);

            //set trigger button style
            Trigger style = OuterAdManager.getInstance().getTriggerStyle();
            GradientDrawable tvInstallDrawable = new GradientDrawable();
            // A null style means none is configured, so the default color, corner radius and text
            // color resources are used.
            if (style != null) { //not default style
                tvInstallDrawable.setColor(getResources().getColor(style.getBackgroundColorRes()));
                tvInstallDrawable.setCornerRadius(getResources().getDimensionPixelOffset(style.getCornerRadiusRes()));
                actionView.setTextColor(context.getResources().getColor(style.getTextColorRes()));
            } else {
                tvInstallDrawable.setColor(getResources().getColor(ResColor.ad_trigger_btn_color_default));
                tvInstallDrawable.setCornerRadius(getResources().getDimensionPixelOffset(ResDimen.trigger_btn_radius_default));
                actionView.setTextColor(context.getResources().getColor(ResColor.ad_trigger_btn_text_color_default));
            }
            // setBackground exists only from API 16, so older devices go through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                actionView.setBackgroundDrawable(tvInstallDrawable);
            } else {
                actionView.setBackground(tvInstallDrawable);
            }

            coverView = (ImageView) rootView.findViewById(ResId.ad_image);

            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            layoutParams.width = cardWidth;
            layoutParams.height = cardHeight;
            coverView.setLayoutParams(layoutParams);

            initialized = true;
            // For these channel types, the cast of getRealData requires a Facebook NativeAd, or it
            // throws ClassCastException. The AdChoicesView sits in its own FrameLayout, so RIGHT
            // gravity places it within the ad container.
            if (adData != null && (adData.getAdChannelType() == 2 || adData.getAdChannelType() == 10)) {
                rootView.findViewById(ResId.ad_trigger_label).setVisibility(GONE);
                rootView.findViewById(ResId.ad_trigger_fb_label).setVisibility(VISIBLE);
                FrameLayout adContainer = (FrameLayout) rootView.findViewById(ResId.ad_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, (com.facebook.ads.NativeAd) adData.getRealData
                        (), true);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.gravity = Gravity.RIGHT;
                FrameLayout adChoicesViewContainer = new FrameLayout(context);
                adChoicesViewContainer.setLayoutParams(layoutParams1);
                adChoicesViewContainer.addView(adChoicesView);
                adContainer.addView(adChoicesViewContainer);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // postInvalidate schedules the redraw through the view's message queue rather than
        // invalidating directly.
        postInvalidate();
    }

    @Override
    protected void bindData() {
        LogHelper.d(TAG, "initADCardView");
        initViews();

        titleView.setText(nativeAd.getAdTitle());
        actionView.setText(nativeAd.getAdCallToAction());
        descView.setText(nativeAd.getAdBody());
        // Cover and icon load asynchronously through the image loader, while the text fields above
        // are set at once.
        imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), coverView, imageOptions);
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, iconOptions);
    }

    @Override
    protected void onItemClicked(View v) {
    }
}
