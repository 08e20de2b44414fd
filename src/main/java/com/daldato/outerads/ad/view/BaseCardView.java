package com.daldato.outerads.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ad.factory.AdStyle;
import com.daldato.outerads.ad.factory.ImageLoaderHelper2;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An ad card: a subclass inflates its layout and binds the ad's texts and images; show() makes
 * the card the ad's clickable view and hands the ad's clicks to the card's listener.
 * The constructor binds nothing, since subclasses keep their own ad field set after super().
 */
public abstract class BaseCardView extends FrameLayout {
    protected Context context;
    protected NativeAd adData;
    protected AdStyle adStyle;
    protected boolean initialized;

    protected ImageLoader imageLoader;
    protected DisplayImageOptions imageOptions;
    protected DisplayImageOptions iconOptions;

    protected TextView titleView;
    protected TextView descView;
    protected TextView actionView;
    protected ImageView iconView;
    protected ImageView coverView;

    private CardClickListener clickListener;

    public BaseCardView(Context context, NativeAd nativeAd) {
        super(context);
        this.context = context;
        this.adData = nativeAd;
        imageLoader = ImageLoaderHelper2.getImageLoader(context);
        iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_notification_icon)
                .showImageForEmptyUri(ResDrawable.defualt_notification_icon).showImageOnFail(ResDrawable.defualt_notification_icon)
                .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false)
                .cacheOnDisk(true).build();
        imageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options()).cacheInMemory(false).cacheOnDisk(true).build();
    }

    /** Inflates the layout and looks up the child views, once. */
    protected abstract void initViews();

    protected abstract void bindData();

    protected abstract void onItemClicked(View view);

    /** Registers the card with the ad, which reports the impression and takes the clicks. */
    public void show() {
        adData.setMobulaAdListener(new DuAdDataCallBack() {
            @Override
            public void onAdLoaded(NativeAd ad) {
            }

            @Override
            public void onAdError(AdError error) {
            }

            @Override
            public void onAdClick() {
                onItemClicked(BaseCardView.this);
                if (clickListener != null) {
                    clickListener.onCardClick();
                }
            }
        });
        adData.registerViewForInteraction(this);
    }

    /** Called by a host that has put the card on screen. */
    public void onCardShown() {
        show();
    }

    /** Lets go of the ad's views; the ad itself stays. */
    public void release() {
        adData.setMobulaAdListener(null);
        adData.unregisterView();
    }

    public void destroy() {
        release();
        adData.destroy();
    }

    public String getSourceType() {
        return adData.getSourceType();
    }

    public void setDXClickListener(CardClickListener listener) {
        this.clickListener = listener;
    }
}
