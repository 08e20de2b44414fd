/*
 * Wraps one loaded MoPub banner view as a NativeAd so the generic ad code can cache it, report its
 * shows and forward its clicks. The creation time taken in the constructor, compared with a cache
 * time read from prefs, decides isValid, which the cache and the manager use to drop expired
 * views. Most text and image getters return null, show and click events are reported through
 * ToolStatsHelper, and clicks also reach the callback set by setMobulaAdListener.
 */
package com.duapps.ad.mopubbanner;

import android.content.Context;
import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.ToolStatsHelper;
import com.mopub.mobileads.MoPubView;

import java.util.List;

/**
 * wrapper for MoPubView item
 */

public class MopubBannerWrapper implements NativeAd {
    /**
     * Wall-clock creation time in ms, set once; the wrapper ages from this moment whether or not
     * it is shown.
     */
    private long ts;
    private Context mContext;
    private MoPubView mMoPubView;
    private DuAdDataCallBack mDataCallBack;
    private int mSid;

    public MopubBannerWrapper(Context context, int sid, MoPubView moPubView) {
        this.ts = System.currentTimeMillis();
        this.mContext = context;
        this.mMoPubView = moPubView;
        this.mSid = sid;
    }

    /**
     * return if mopubview is in cache validation.
     */
    public boolean isValid() {
        // e.g. with a cache time of 60000 ms, a wrapper made 30 s ago is valid and one made 61 s
        // ago is not; the cache time is read from prefs again on each call.
        return System.currentTimeMillis() - ts <= SharedPrefsUtils.getInstance(mContext).getMopubBannerCacheTime();
    }

    @Override
    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, null);
    }

    @Override
    public void registerViewForInteraction(View view, List<View> list) {
        ToolStatsHelper.reportMopubBannerShow(mContext, mSid, "mopubb", -1998L);
    }

    @Override
    public void unregisterView() {

    }

    @Override
    public void destroy() {
        // The view is nulled after destroy, so getRealData returns null afterwards and the
        // manager's poll skips this wrapper.
        if (mMoPubView != null) {
            mMoPubView.destroy();
            mMoPubView = null;
        }
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getAdChannelType() {
        return 9;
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
     * Called from the banner listener in the manager; the click goes to the callback only if one
     * is set, but is reported on every call.
     */
    public void onClicked() {
        if (mDataCallBack != null) {
            mDataCallBack.onAdClick();
        }
        ToolStatsHelper.reportMopubBannerClick(mContext, mSid, -1998L);
    }

    @Override
    public String getSourceType() {
        return "mopubb";
    }

    @Override
    public int getAdmobAdType() {
        return -1;
    }

    @Override
    public View getCardView() {
        // mopub has no main view
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getAdSource() {
        return "mopubb";
    }

    /**
     * Returns the MoPubView as Object; callers cast it back and must handle null after destroy.
     */
    @Override
    public Object getRealData() {
        return mMoPubView;
    }

}
