package com.duapps.ad.entity.strategy;

import android.content.Context;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad2.ChannelCallBack;

/**
 * One source of ads for one sid: keeps a cache of loaded ads, refills it, and reports the outcome
 * of each request through mChannelCallBack.
 *
 * @param <T> the ad type polled
 */
public abstract class BaseChannel<T> {
    public Context mContext;
    public int mSID;
    /** Wait time in ms. */
    public long wt;
    public boolean isRefreshing;
    public boolean isError;
    public boolean isRequested;
    public ChannelCallBack mChannelCallBack;
    /** true while the request was made by fill(), false by load(). */
    public boolean mCurrentAction;
    /** Given to each ad this channel makes; forwards to the controller's callback. */
    public DuAdDataCallBack mDataCallback;
    private InternalNativeCallback mInternalCallback;

    public BaseChannel(Context context, int sid, long wt) {
        mContext = context;
        mSID = sid;
        this.wt = wt;
    }

    public abstract void refresh();

    public abstract T poll();

    public abstract int getValidCount();

    public abstract int getCacheSize();

    public abstract void clearCache();

    public abstract void updateCacheSizeAndWt(int cacheSize);

    public void onDestroy() {
    }

    public void destroy() {
        onDestroy();
        clearCache();
    }

    public void setChannelCallBack(ChannelCallBack callBack) {
        mChannelCallBack = callBack;
    }

    public void setCurrentAction(boolean fillRequest) {
        mCurrentAction = fillRequest;
    }

    /**
     * Routes the ad callbacks of this channel (load, error, click, dismiss, display) to the given
     * controller callback, tagged with this channel.
     */
    public void setMobulaCallBack(InternalNativeCallback callback) {
        mInternalCallback = callback;
        mDataCallback = new DuAdDataCallBack() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                if (mInternalCallback != null) {
                    mInternalCallback.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdError(AdError error) {
                if (mInternalCallback != null) {
                    mInternalCallback.onAdError(BaseChannel.this, error);
                }
            }

            @Override
            public void onAdClick() {
                if (mInternalCallback != null) {
                    mInternalCallback.onAdClick(BaseChannel.this);
                }
            }

            @Override
            public void onAdDismissed() {
                if (mInternalCallback != null) {
                    mInternalCallback.onAdDismissed(BaseChannel.this);
                }
            }

            @Override
            public void onAdDisplayed() {
                if (mInternalCallback != null) {
                    mInternalCallback.onAdDisplayed(BaseChannel.this);
                }
            }
        };
    }
}
