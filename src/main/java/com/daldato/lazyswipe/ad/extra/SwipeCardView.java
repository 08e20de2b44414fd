/*
 * Renders one ad as a floating card with title, call-to-action button, optional star rating, a
 * rounded icon and a wide cover image. initViews inflates the layout once and sizes the cover from
 * the card width. bindData fills the views from the ad field and loads the cover only when it has
 * a URL. The only constructor is protected and passes null to the base class, and ad must be set
 * before bindData runs.
 */
package com.daldato.lazyswipe.ad.extra;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;

public class SwipeCardView extends BaseCardView {
    private static final String TAG = SwipeCardView.class.getSimpleName();
    private View rootView;

    CardRatingView cardRating;
    NativeAd ad;
    int adPosition;
    long loadTime;

    @Override
    protected void initViews() {
        if (!initialized) {
            // Icons are drawn with rounded corners whose radius comes from a dimension resource;
            // the default icon covers loading, an empty URL and failure.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(DrawableResources.v2_default_icon)
                    .showImageForEmptyUri(DrawableResources.v2_default_icon)
                    .showImageOnFail(DrawableResources.v2_default_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(new BitmapFactory.Options())
                    .cacheInMemory(false).cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(DimenResourceIds.float_ad_card_corner_radius)))
                    .build();

            // The cover width is the card width minus the image padding on both sides. For
            // example, 300 - 2 * 10 = 280 px gives a height of 280 / 1.9 = 147 px below.
            int imageWidth = context.getResources().getDimensionPixelSize(DimenResourceIds.swipe_ad_card_width) - context
                    .getResources().getDimensionPixelSize(DimenResourceIds.swipe_ad_image_padding_boundary) * 2;

            rootView = inflate(context, LayoutRes.v2_toolbox_swipe_float_ad_card, this);
            titleView = (TextView) rootView.findViewById(IdRes.title);
            iconView = (ImageView) rootView.findViewById(IdRes.iv_icon);
            ctaView = (TextView) rootView.findViewById(IdRes.btn_dl);

            bigImage = (ImageView) rootView.findViewById(IdRes.big_image);
            ViewGroup.LayoutParams layoutParams = bigImage.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = (int) (imageWidth / 1.9);
            bigImage.setLayoutParams(layoutParams);
            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        LogHelper.d(TAG, "initADCardView");
        initViews();
        titleView.setText(ad.getAdTitle());
        ctaView.setText(ad.getAdCallToAction());
        // The rating is set only when the base class provides a rating view.
        if (ratingView != null) {
            ratingView.setRating(ad.getAdStarRating());
        }
        // An empty cover URL leaves bigImage untouched, and no CardImageListener is created.
        if (!TextUtils.isEmpty(this.ad.getAdCoverImageUrl())) {
            imageLoader.displayImage(this.ad.getAdCoverImageUrl(), bigImage, coverOptions,
                    new CardImageListener(this));
        }
        imageLoader.displayImage(this.ad.getAdIconUrl(), iconView, displayOptions);
    }

    @Override
    protected void onItemClick(View view) {

    }

    protected SwipeCardView() {
        super(null);
    }
}
