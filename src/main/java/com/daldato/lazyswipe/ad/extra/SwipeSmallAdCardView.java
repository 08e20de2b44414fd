/*
 * Shows one ad as a compact row with icon, title, optional description and call-to-action text;
 * SwipeSmallAdCard uses it for its rows. The constructor calls bindData, which inflates the layout
 * once via initViews and then fills each view from the NativeAd.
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

public class SwipeSmallAdCardView extends BaseCardView {

    private View rootView;

    public SwipeSmallAdCardView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        bindData();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // One placeholder drawable covers loading, an empty URL and failure. Images decode as
            // RGB_565 and are cached on disk, not in memory.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(DrawableResources.swipe_ad_card_icon_bg)
                    .showImageForEmptyUri(DrawableResources.swipe_ad_card_icon_bg)
                    .showImageOnFail(DrawableResources.swipe_ad_card_icon_bg)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(new BitmapFactory.Options())
                    .cacheInMemory(false).cacheOnDisk(true).build();
            rootView = inflate(context, LayoutRes.swipe_small_ad_card, this);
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
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, displayOptions);
        titleView.setText(nativeAd.getAdTitle());
        // A null or empty body hides the description with GONE, so the row shrinks; otherwise it
        // is made visible again and filled.
        if (TextUtils.isEmpty(nativeAd.getAdBody())) {
            descView.setVisibility(View.GONE);

        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(nativeAd.getAdBody());
        }
        ctaView.setText(nativeAd.getAdCallToAction());
    }

    @Override
    protected void onItemClick(View view) {

    }
}
