package com.duapps.ad.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.ToolClickHandler;
import com.duapps.ad.stats.ToolDataWrapper;
import com.duapps.ad.stats.ToolStatsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad of the ad server as a NativeAd: its texts and images come from the AdData; a registered
 * view reports a show, and a click on it reports the click and opens the ad.
 */
public class NativeAdDLWrapper implements NativeAd, View.OnClickListener {
    protected final Context mContext;
    protected final AdData mData;
    private DuAdDataCallBack mCallBack;
    private final List<View> mClickViews = new ArrayList<View>();

    public NativeAdDLWrapper(Context context, AdData data, DuAdDataCallBack callBack) {
        mContext = context;
        mData = data;
        mCallBack = callBack;
    }

    public AdData getAdData() {
        return mData;
    }

    @Override
    public void registerViewForInteraction(View view) {
        List<View> views = new ArrayList<View>();
        collect(views, view);
        registerViewForInteraction(view, views);
    }

    private static void collect(List<View> views, View view) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(views, group.getChildAt(i));
            }
        }
    }

    @Override
    public void registerViewForInteraction(View view, List<View> clickViews) {
        unregisterView();
        for (View v : clickViews) {
            v.setOnClickListener(this);
            mClickViews.add(v);
        }
        ToolStatsHelper.reportShow(mContext, new ToolDataWrapper(mData));
        ToolStatsHelper.reportOnlineShow(mContext, mData);
        if (mCallBack != null) {
            mCallBack.onAdDisplayed();
        }
    }

    @Override
    public void onClick(View v) {
        if (mCallBack != null) {
            mCallBack.onAdClick();
        }
        new ToolClickHandler(mContext).handleClick(new ToolDataWrapper(mData));
        ToolStatsHelper.reportOnlineClick(mContext, mData);
    }

    @Override
    public void unregisterView() {
        for (View v : mClickViews) {
            v.setOnClickListener(null);
        }
        mClickViews.clear();
    }

    @Override
    public void destroy() {
        unregisterView();
    }

    @Override
    public String getId() {
        return String.valueOf(mData.id);
    }

    @Override
    public int getAdChannelType() {
        return 1;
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
        return mData.label;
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
        return mData.pts;
    }

    @Override
    public String getGifUrl() {
        return mData.gifUrl;
    }

    @Override
    public String getPkgName() {
        return mData.pkgName;
    }

    @Override
    public void setMobulaAdListener(DuAdDataCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public String getSourceType() {
        return "dl";
    }

    @Override
    public int getAdmobAdType() {
        return -1;
    }

    @Override
    public String getAdSource() {
        return "dl";
    }

    @Override
    public Object getRealData() {
        return mData;
    }

    @Override
    public View getCardView() {
        return null;
    }

    @Override
    public String getBrand() {
        return mData.brand;
    }
}
