/*
 * Shows a single ad as a banner row with icon, title, optional description and call-to-action
 * text. The constructor calls bindData, which first runs initViews to inflate the layout once and
 * then fills the views from the NativeAd.
 */
package com.daldato.lazyswipe.ad.extra;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.duapps.ad.entity.strategy.NativeAd;

public class SwipeBannerCardView extends BaseCardView {
    private View rootView;

    public SwipeBannerCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        bindData();
    }

    @Override
    protected void initViews() {
        // The initialized flag means repeated bindData calls reuse the inflated views instead of
        // inflating the layout again.
        if (!initialized) {
            // Icon options: one placeholder is shown while loading, for an empty URL and on
            // failure. Bitmaps decode as RGB_565 and are cached on disk only, not in memory.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(DrawableResources.swipe_ad_card_icon_bg)
                    .showImageForEmptyUri(DrawableResources.swipe_ad_card_icon_bg)
                    .showImageOnFail(DrawableResources.swipe_ad_card_icon_bg)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(new BitmapFactory.Options())
                    .cacheInMemory(false).cacheOnDisk(true).build();
            rootView = inflate(context, LayoutRes.swipe_banner_ad_card, this);
            iconView = (ImageView) rootView.findViewById(IdRes.ad_icon);
            titleView = (TextView) rootView.findViewById(IdRes.ad_title);
            descView = (TextView) rootView.findViewById(IdRes.ad_desc);
            ctaView = (TextView) rootView.findViewById(IdRes.ad_call_to_action);

            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();
        imageLoader.displayImage(this.nativeAd.getAdIconUrl(), iconView, displayOptions);
        titleView.setText(this.nativeAd.getAdTitle());
        // TextUtils.isEmpty is true for both null and empty text; then the description is GONE, so
        // the row collapses instead of leaving a blank line.
        if (TextUtils.isEmpty(this.nativeAd.getAdBody())) {
            descView.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so the view never keeps an earlier GONE state
            // when a body is present.
            descView.setVisibility(View.VISIBLE);
            descView.setText(this.nativeAd.getAdBody());
        }
        ctaView.setText(this.nativeAd.getAdCallToAction());
    }

    @Override
    protected void onItemClick(View view) {

    }
}
