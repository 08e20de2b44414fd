package com.duapps.ad;

import android.content.Context;
import android.view.View;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad2.ADRequestController;

/**
 * A native ad of one sid (placement). load() brings one ad from the sid's channels to the
 * listener; fill() pre-caches and getCacheAd() takes a cached one.
 */
public class DuNativeAd {
    private static final int DEFAULT_CACHE_SIZE = 1;

    private final ADRequestController mController;
    private DuAdListener mListener;
    private NativeAd mNativeAd;

    private final DuAdDataCallBack mCallBack = new DuAdDataCallBack() {
        @Override
        public void onAdLoaded(NativeAd ad) {
            mNativeAd = ad;
            if (mListener != null) {
                mListener.onAdLoaded(DuNativeAd.this);
            }
        }

        @Override
        public void onAdError(AdError error) {
            if (mListener != null) {
                mListener.onError(DuNativeAd.this, error);
            }
        }

        @Override
        public void onAdClick() {
            if (mListener != null) {
                mListener.onClick(DuNativeAd.this);
            }
        }
    };

    public DuNativeAd(Context context, int sid) {
        this(context, sid, DEFAULT_CACHE_SIZE);
    }

    /**
     * @param cacheSize how many ads each channel of the sid keeps
     */
    public DuNativeAd(Context context, int sid, int cacheSize) {
        mController = new ADRequestController(context, sid, cacheSize);
        mController.setAdListener(mCallBack);
    }

    /** null stops the callbacks. */
    public void setMobulaAdListener(DuAdListener listener) {
        mListener = listener;
    }

    public void load() {
        mController.load();
    }

    public void fill() {
        mController.fill();
    }

    public NativeAd getCacheAd() {
        return mController.getCacheAd();
    }

    public int getTotal() {
        return mController.getTotal();
    }

    public void clearCache() {
        mController.clearCache();
    }

    public void destroy() {
        mController.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    /** The loaded ad, or null before onAdLoaded. */
    public NativeAd getDuAdData() {
        return mNativeAd;
    }

    public int getAdChannelType() {
        return mNativeAd == null ? -1 : mNativeAd.getAdChannelType();
    }

    public String getTitle() {
        return mNativeAd == null ? null : mNativeAd.getAdTitle();
    }

    public String getShortDesc() {
        return mNativeAd == null ? null : mNativeAd.getAdBody();
    }

    public String getIconUrl() {
        return mNativeAd == null ? null : mNativeAd.getAdIconUrl();
    }

    public String getImageUrl() {
        return mNativeAd == null ? null : mNativeAd.getAdCoverImageUrl();
    }

    public String getCallToAction() {
        return mNativeAd == null ? null : mNativeAd.getAdCallToAction();
    }

    public void registerViewForInteraction(View view) {
        if (mNativeAd != null) {
            mNativeAd.registerViewForInteraction(view);
        }
    }
}
