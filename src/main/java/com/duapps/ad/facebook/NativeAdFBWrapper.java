package com.duapps.ad.facebook;

import android.content.Context;
import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.FacebookData;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.offerwall.FacebookClickListener;
import com.duapps.ad.stats.ToolDataWrapper;
import com.duapps.ad.stats.ToolStatsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.List;

/**
 * Wraps a loaded Facebook native ad as a NativeAd (channel type 2; getRealData is the Facebook ad,
 * which the cards hand to AdChoicesView). Registering hands the views to the Facebook ad; its
 * impression is reported as a Facebook show, and its click goes to the listener and, through
 * FacebookClickListener, to the Facebook click stats and the click monitor.
 */
public class NativeAdFBWrapper implements NativeAd {
    private Context mContext;
    private com.facebook.ads.NativeAd mNativeAd;
    /**
     * What the Facebook reports read: sid, placement id and the ad's texts.
     */
    private FacebookData mData;
    private DuAdDataCallBack mDataCallBack;

    public NativeAdFBWrapper(Context context, int sid, String placementId, com.facebook.ads.NativeAd nativeAd) {
        mContext = context;
        mNativeAd = nativeAd;
        mData = new FacebookData();
        mData.sType = ToolStatsHelper.REPORT_STYPE_FB;
        mData.sourceId = placementId;
        mData.name = nativeAd.getAdTitle();
        mData.shortDesc = nativeAd.getAdBody();
        mData.buttonDes = nativeAd.getAdCallToAction();
        mData.iconUrl = nativeAd.getAdIcon() == null ? null : nativeAd.getAdIcon().getUrl();
        mData.imageUrl = nativeAd.getAdCoverImage() == null ? null : nativeAd.getAdCoverImage().getUrl();
        final FacebookClickListener clickListener = new FacebookClickListener(context, -1, sid, mData, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (mDataCallBack != null) {
                    mDataCallBack.onAdClick();
                }
                clickListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (mDataCallBack != null) {
                    mDataCallBack.onAdDisplayed();
                }
                ToolStatsHelper.reportFbShow(mContext, new ToolDataWrapper(mData));
            }
        });
    }

    @Override
    public void registerViewForInteraction(View view) {
        mNativeAd.registerViewForInteraction(view);
    }

    @Override
    public void registerViewForInteraction(View view, List<View> clickViews) {
        mNativeAd.registerViewForInteraction(view, clickViews);
    }

    @Override
    public void unregisterView() {
        mNativeAd.unregisterView();
    }

    @Override
    public void destroy() {
        mNativeAd.destroy();
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getAdChannelType() {
        return 2;
    }

    @Override
    public String getAdCoverImageUrl() {
        return mData.imageUrl;
    }

    @Override
    public String getAdIconUrl() {
        return mData.iconUrl;
    }

    @Override
    public String getAdSocialContext() {
        return null;
    }

    @Override
    public String getAdCallToAction() {
        return mData.buttonDes;
    }

    @Override
    public String getAdBody() {
        return mData.shortDesc;
    }

    @Override
    public String getAdTitle() {
        return mData.name;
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

    @Override
    public String getSourceType() {
        return ToolStatsHelper.REPORT_STYPE_FB;
    }

    @Override
    public int getAdmobAdType() {
        return -1;
    }

    @Override
    public String getAdSource() {
        return ToolStatsHelper.REPORT_STYPE_FB;
    }

    @Override
    public Object getRealData() {
        return mNativeAd;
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
