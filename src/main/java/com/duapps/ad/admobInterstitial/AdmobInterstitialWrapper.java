/*
 * Wraps one loaded AdMob interstitial so the cache can hand it out as a NativeAd. The ad is shown
 * through registerViewForInteraction, while the content getters return null or fixed values. The
 * cache manager's listener calls the package-private event methods, which forward to the data
 * callback and report stats. isValid lets the manager's poll skip ads older than 30 minutes.
 */
package com.duapps.ad.admobInterstitial;

import android.content.Context;
import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.ToolStatsHelper;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class AdmobInterstitialWrapper implements NativeAd {
    /**
     * Creation time in wall-clock milliseconds; isValid measures age from here.
     */
    private long ts = System.currentTimeMillis();
    private InterstitialAd mInterstitialAd;
    private Context mContext;
    private int mSid;
    private DuAdDataCallBack mDataCallBack;
    /**
     * 30 minutes, that is 1,800,000 ms.
     */
    private static final long RPDATA_EXPIRE_TIME = 1 * 30 * 60 * 1000;

    public AdmobInterstitialWrapper(Context context, int sid, InterstitialAd mInterstitialAd) {
        this.mContext = context;
        this.mInterstitialAd = mInterstitialAd;
        mSid = sid;
    }

    /**
     * For example, a wrapper built 29 minutes ago is valid, and one built 31 minutes ago is not.
     */
    public boolean isValid() {
        return System.currentTimeMillis() - ts <= RPDATA_EXPIRE_TIME;
    }

    @Override
    public void registerViewForInteraction(View roots) {
        registerViewForInteraction(roots, null);
    }

    @Override
    public void registerViewForInteraction(View roots, List<View> clickables) {
        // The views are ignored; the ad is shown full-screen only if it has loaded and destroy has
        // not cleared it, otherwise nothing happens.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() == true) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void unregisterView() {

    }

    @Override
    public void destroy() {
        // After this, registerViewForInteraction never shows the ad and getRealData returns null.
        mInterstitialAd = null;
    }


    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getAdChannelType() {

        return 14;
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
    public String getSourceType() {
        return "admobis";
    }

    @Override
    public int getAdmobAdType() {
        return -1;
    }

    @Override
    public String getAdSource() {
        return "admobis";
    }

    @Override
    public Object getRealData() {
        return mInterstitialAd;
    }

    @Override
    public View getCardView() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }


    @Override
    public void setMobulaAdListener(DuAdDataCallBack adLoadListener) {
        mDataCallBack = adLoadListener;
    }

    /**
     * Called by the cache manager's listener when the user leaves the app from the ad; stats are
     * reported even when no callback is set.
     */
    void onClicked() {
        if (mDataCallBack != null) {
            mDataCallBack.onAdClick();
        }
        ToolStatsHelper.reportAdmobInterstitialClick(mContext, mSid);
    }

    void onAdDisplayed() {
        if (mDataCallBack != null) {
            mDataCallBack.onAdDisplayed();
        }
        ToolStatsHelper.reportAdmobInterstitialShow(mContext, mSid);
    }

    void onAdDismissed() {
        if (mDataCallBack != null) {
            mDataCallBack.onAdDismissed();
        }
        ToolStatsHelper.reportAdmobInterstitialClose(mContext, mSid);
    }

}
