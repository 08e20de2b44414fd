/*
 * Wraps a loaded Presage interstitial as a NativeAd, so it can sit in OguryCacheManager's cache.
 * Validity is read live from the Presage instance's canShow. Registering a view shows the
 * interstitial rather than binding that view, and the display, close and click events go to the
 * DuAdDataCallBack set through setMobulaAdListener and are also reported to ToolStatsHelper. The
 * text and image getters return null, and the source getters return fixed strings.
 */
package com.duapps.ad.Ogury;

import android.content.Context;
import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.ToolStatsHelper;

import io.presage.IADHandler;
import io.presage.Presage;

import java.util.List;

public class OguryWrapper implements NativeAd {
    /**
     * for 统一的log tag
     */
    final static String TAG = OguryWrapper.class.getSimpleName();
    /**
     * for 上下文
     */
    Context mContext;
    /**
     * for 回调接口
     */
    DuAdDataCallBack mDataCallBack;
    /**
     * for 广告id
     */
    int mSid;
    /**
     * for ogury的广告数据
     */
    private Presage mPresage;
    /**
     * for Ogury数据高速过期时效性：30mins
     */
    private static final long RPDATA_EXPIRE_TIME = 30 * 60 * 1000;

    private long ts = System.currentTimeMillis();

    public OguryWrapper(Context context, int sid, Presage presage) {

        this.mContext = context;
        this.mSid = sid;
        this.mPresage = presage;
    }

    /**
     * Checked on every call, not cached; OguryCacheManager.poll throws away wrappers for which
     * this returns false.
     */
    public boolean isValid() {
        return mPresage.canShow();
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void registerViewForInteraction(View view) {
        // Passes null for the clickable views, which the overload does not use either way.
        registerViewForInteraction(view, null);
    }

    @Override
    public void registerViewForInteraction(View view, List<View> clickabledViews) {
        // When the ad cannot show, nothing is displayed and no listener callback fires.
        if (mPresage.canShow()) {
            // This handler only logs the availability and error callbacks; only display, close and
            // click reach the listener and statistics.
            mPresage.show(new IADHandler() {

                @Override
                public void onAdAvailable() {
                    LogHelper.d(TAG, "ad available");
                }

                @Override
                public void onAdNotAvailable(int errorCode, String reason) {
                    LogHelper.d(TAG, "no ad available: " + errorCode + " - " + reason);
                }

                @Override
                public void onAdLoaded() {
                    LogHelper.d(TAG, "an ad in loaded, ready to be shown");
                }

                @Override
                public void onAdDisplayed() {
                    LogHelper.d(TAG, "ad displayed");
                    // The listener field is read when the event fires, so a listener set after
                    // showing still receives the event; statistics are reported even without one.
                    if (null != mDataCallBack) {
                        mDataCallBack.onAdDisplayed();
                    }
                    ToolStatsHelper.reportOguryShow(mContext, mSid);
                }

                @Override
                public void onAdClosed() {
                    LogHelper.d(TAG, "ad closed");
                    if (null != mDataCallBack) {
                        mDataCallBack.onAdDismissed();
                    }
                    ToolStatsHelper.reportOguryClose(mContext, mSid);
                }

                @Override
                public void onAdClicked() {
                    LogHelper.d(TAG, "ad onAdClicked");

                    if (null != mDataCallBack) {
                        mDataCallBack.onAdClick();
                    }
                    ToolStatsHelper.reportOguryClick(mContext, mSid);
                }

                @Override
                public void onAdError(int errorCode) {
                    LogHelper.d(TAG, String.format("error with code %d", errorCode));
                }
            });
        }
    }

    @Override
    public void unregisterView() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int getAdChannelType() {
        return 16;
    }

    @Override
    public String getAdCoverImageUrl() {
        return null;
    }

    @Override
    public String getAdIconUrl() {
        return null;
    }

    @Override
    public String getAdSocialContext() {
        return null;
    }

    @Override
    public String getAdCallToAction() {
        return null;
    }

    @Override
    public String getAdBody() {
        return null;
    }

    @Override
    public String getAdTitle() {
        return null;
    }

    @Override
    public float getAdStarRating() {
        // A fixed rating, since an interstitial has none of its own.
        return 4.5f;
    }

    @Override
    public String getGifUrl() {
        return null;
    }

    @Override
    public String getPkgName() {
        return null;
    }

    @Override
    public void setMobulaAdListener(DuAdDataCallBack dataCallBack) {
        // Stored for the show handler created in registerViewForInteraction; null leaves only the
        // statistics reporting.
        mDataCallBack = dataCallBack;
    }

    @Override
    public String getSourceType() {
        return "ogury";
    }

    @Override
    public int getAdmobAdType() {
        return -1;
    }

    @Override
    public String getAdSource() {
        return "ogury";
    }

    @Override
    public Object getRealData() {
        // Returns the Presage instance itself, the same shared object that the cache manager
        // loaded.
        return mPresage;
    }

    @Override
    public View getCardView() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }

}
