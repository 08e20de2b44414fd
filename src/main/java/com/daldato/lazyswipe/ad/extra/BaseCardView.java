package com.daldato.lazyswipe.ad.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.video.internal.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the swipe panel's ad cards: holds the native ad and the card's views, loads images with
 * Universal Image Loader, and, once the card is shown, registers it with the ad so that a click
 * opens the ad and reaches the card's click listener with the card's click info.
 */
public abstract class BaseCardView extends FrameLayout {
    protected Context context;
    protected NativeAd nativeAd;

    protected TextView titleView;
    protected ImageView iconView;
    protected TextView ctaView;
    protected TextView descView;
    protected CardRatingView ratingView;
    protected ImageView bigImage;

    protected DisplayImageOptions displayOptions;
    protected DisplayImageOptions coverOptions;
    protected ImageLoader imageLoader;
    protected boolean initialized;
    protected String sourceType;
    protected String clickInfo;

    private OnAdCardClickListener clickListener;
    private boolean prepared;

    public BaseCardView(Context context) {
        super(context);
        this.context = context;
        if (context != null) {
            ImageLoader loader = ImageLoader.getInstance();
            if (!loader.isInited()) {
                ImageLoaderHelper.initImageLoader(context.getApplicationContext());
            }
            imageLoader = loader;
        }
    }

    public BaseCardView(Context context, NativeAd nativeAd) {
        this(context, nativeAd, false);
    }

    /**
     * @param cacheBigImage whether the cover image is kept in the memory cache too
     */
    public BaseCardView(Context context, NativeAd nativeAd, boolean cacheBigImage) {
        this(context);
        this.nativeAd = nativeAd;
        this.sourceType = nativeAd.getSourceType();
        coverOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options()).cacheInMemory(cacheBigImage).cacheOnDisk(true)
                .build();
    }

    protected abstract void initViews();

    protected abstract void bindData();

    protected abstract void onItemClick(View view);

    public void setAdCardClickListener(OnAdCardClickListener listener) {
        this.clickListener = listener;
    }

    /** The card is on screen: from now on a click on it opens its ad. */
    public void onShow() {
        prepare();
    }

    /** Registers the card with its ad, once; a card without an ad (a container) does nothing. */
    public void prepare() {
        if (nativeAd == null || prepared) {
            return;
        }
        prepared = true;
        nativeAd.setMobulaAdListener(new DuAdDataCallBack() {
            @Override
            public void onAdLoaded(NativeAd ad) {
            }

            @Override
            public void onAdError(AdError error) {
            }

            @Override
            public void onAdClick() {
                onItemClick(BaseCardView.this);
                if (clickListener != null) {
                    clickListener.onCardClick(clickInfo != null ? clickInfo : sourceType);
                }
            }
        });
        nativeAd.registerViewForInteraction(this);
    }

    public void setClickInfo(String info) {
        this.clickInfo = info;
    }

    /** The ad's source, or for a card of several ads the click info that names each one. */
    public String getSourceType() {
        return sourceType != null ? sourceType : clickInfo;
    }

    public void destroy() {
        if (nativeAd != null && prepared) {
            nativeAd.unregisterView();
        }
        prepared = false;
        clickListener = null;
    }
}
