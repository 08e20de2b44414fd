/*
 * Shows one ad as a new-style big card with icon, title, call-to-action and a rounded cover image
 * sized from the screen width. Both constructors end in bindData, which runs initViews once and
 * loads the images. For ads of channel type 2 or 10, it also swaps add_label for add_fb_label and
 * adds an AdChoicesView built from the ad's underlying object. The three-argument constructor
 * passes shouldCacheBigImage to the base class; the two-argument one passes false.
 */
package com.daldato.lazyswipe.ad.extra;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.duapps.ad.entity.strategy.NativeAd;
import com.facebook.ads.AdChoicesView;

public class SwipeNewBigCardView extends BaseCardView {

    private int imageHeight, screenWidth;

    private View rootView;

    public SwipeNewBigCardView(Context context, NativeAd nativeAd) {
        this(context, nativeAd, false);
    }

    public SwipeNewBigCardView(Context context, NativeAd nativeAd, boolean shouldCacheBigImage) {
        super(context, nativeAd, shouldCacheBigImage);
        bindData();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(DrawableResources.swipe_samll_icon_default)
                    .showImageForEmptyUri(DrawableResources.swipe_samll_icon_default)
                    .showImageOnFail(DrawableResources.swipe_samll_icon_default)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(new BitmapFactory.Options())
                    .cacheInMemory(false).cacheOnDisk(true).build();

            // The corner radius uses getDimensionPixelOffset, which truncates the dimension
            // instead of rounding it as getDimensionPixelSize does.
            coverOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(new BitmapFactory.Options())
                    .cacheInMemory(false).cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(DimenResourceIds
                            .swipe_new_big_card_round_corner)))
                    .build();
            // Example: a 720 px display with a 16 px margin gives 720 - 32 = 688, and 688 / 1.9
            // truncates to an image height of 362 px.
            screenWidth = context.getResources().getDisplayMetrics().widthPixels -
                    context.getResources().getDimensionPixelSize(DimenResourceIds.swipe_new_big_card_margin) * 2;
            imageHeight = (int) (screenWidth / 1.9);
            rootView = inflate(context, LayoutRes.swipe_new_big_card, this);
            bigImage = (ImageView) rootView.findViewById(IdRes.big_image);
            titleView = (TextView) rootView.findViewById(IdRes.title);
            iconView = (ImageView) rootView.findViewById(IdRes.icon);
            ctaView = (TextView) rootView.findViewById(IdRes.btn_dl);
            ViewGroup.LayoutParams layoutParams = bigImage.getLayoutParams();
            layoutParams.height = imageHeight;
            bigImage.setLayoutParams(layoutParams);
            initialized = true;
        }

    }

    @Override
    protected void bindData() {
        initViews();
        titleView.setText(nativeAd.getAdTitle());
        ctaView.setText(nativeAd.getAdCallToAction());
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, displayOptions);
        imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), bigImage, coverOptions);
        // Channel types 2 and 10 take this branch; getRealData must then return a
        // com.facebook.ads.NativeAd, or the cast below throws ClassCastException.
        if (nativeAd != null && (nativeAd.getAdChannelType() == 2
                || nativeAd.getAdChannelType() == 10)) {
            rootView.findViewById(IdRes.add_label).setVisibility(View.GONE);
            rootView.findViewById(IdRes.add_fb_label).setVisibility(View.VISIBLE);
            AdChoicesView adChoicesView = new AdChoicesView(context, (com.facebook.ads.NativeAd) nativeAd.getRealData(),
                    true);
            // The AdChoicesView sits in its own wrap-content FrameLayout with right gravity, which
            // is appended as the last child of the card's root view.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(params);
            frameLayout.addView(adChoicesView);
            ((ViewGroup) rootView).addView(frameLayout);

        }
    }

    @Override
    protected void onItemClick(View view) {

    }
}
