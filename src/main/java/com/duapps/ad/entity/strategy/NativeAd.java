package com.duapps.ad.entity.strategy;

import android.view.View;

import com.duapps.ad.DuAdDataCallBack;

import java.util.List;

/**
 * One loaded ad of any channel.
 */
public interface NativeAd {
    void registerViewForInteraction(View view);

    void registerViewForInteraction(View view, List<View> clickViews);

    void unregisterView();

    void destroy();

    String getId();

    int getAdChannelType();

    String getAdCoverImageUrl();

    String getAdIconUrl();

    String getAdSocialContext();

    String getAdCallToAction();

    String getAdBody();

    String getAdTitle();

    float getAdStarRating();

    String getGifUrl();

    String getPkgName();

    void setMobulaAdListener(DuAdDataCallBack callBack);

    String getSourceType();

    int getAdmobAdType();

    String getAdSource();

    Object getRealData();

    View getCardView();

    String getBrand();
}
