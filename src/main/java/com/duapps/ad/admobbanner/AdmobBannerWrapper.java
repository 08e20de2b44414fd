/*
 * Wraps a loaded banner view as a NativeAd so it can pass through the same cache and caller paths
 * as other ads. It stays valid for two hours after construction. Shows and clicks are reported
 * through the stats helper, and clicks are also sent to the data callback if one is set. The text,
 * image and id getters return null or fixed values, because the ad content lives in the view
 * returned by getRealData. destroy releases that view once.
 */
package com.duapps.ad.admobbanner;

import android.content.Context;
import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.ToolStatsHelper;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class AdmobBannerWrapper implements NativeAd {
    public static final int REPORT_ID = -1996;
    private static final int RPDATA_EXPIRE_TIME = 2 * 60 * 60 * 1000; // 有效时间 2小时过期

    private Context mContext;
    /**
     * Set at construction: a wrapper created at time T stays valid up to and including T +
     * 7,200,000 ms.
     */
    private long ts = System.currentTimeMillis();
    private int mSid;
    private DuAdDataCallBack mDataCallBack;
    private AdView mAdView;

    public AdmobBannerWrapper(Context context, int sid, AdView adView) {
        mContext = context;
        mAdView = adView;
        mSid = sid;
    }

    public boolean isValid() {
        return System.currentTimeMillis() - ts <= RPDATA_EXPIRE_TIME;
    }

    @Override
    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, null);
    }

    @Override
    public void registerViewForInteraction(View view, List<View> list) {
        // Only a show is reported; the view and list passed in are not used.
        ToolStatsHelper.reportAdmobBannerShow(mContext, mSid, "admobb", REPORT_ID);
    }

    @Override
    public void unregisterView() {

    }

    @Override
    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
            // After nulling, a second destroy does nothing and getRealData returns null.
            mAdView = null;
        }
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getAdChannelType() {
        return 11;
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
    public void setMobulaAdListener(DuAdDataCallBack callBack) {
        mDataCallBack = callBack;
    }

    /**
     * The manager's onAdOpened calls this, and the click is reported even when no callback is set.
     */
    public void onClicked() {
        if (mDataCallBack != null) {
    		mDataCallBack.onAdClick();
        }
        ToolStatsHelper.reportAdmobBannerClick(mContext, mSid, REPORT_ID);
    }

    @Override
    public String getSourceType() {
        return "admobb";
    }

    @Override
    public int getAdmobAdType() {
        return -1;
    }

    @Override
    public String getAdSource() {
        return "admobb";
    }

    @Override
    public Object getRealData() {
        // Returns the raw banner view for the host to attach to its layout.
        return mAdView;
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
