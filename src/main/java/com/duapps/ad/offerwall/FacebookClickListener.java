/*
 * Listens to Facebook ad events and uses only clicks. A click reports a stat with the current
 * position and the wrapped FacebookData, and tells FacebookClickMonitor the placement id and sid.
 * The constructor writes sid into the given FacebookData object, changing the caller's instance.
 */
package com.duapps.ad.offerwall;

import android.content.Context;

import com.duapps.ad.entity.FacebookData;
import com.duapps.ad.internal.policy.FacebookClickMonitor;
import com.duapps.ad.stats.ToolDataWrapper;
import com.duapps.ad.stats.ToolStatsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FacebookClickListener implements AdListener {
    private Context mContext;
    private int pos;
    private int mSid;
    private FacebookData mFacebookData;
    private String mPid;

    public FacebookClickListener(Context context, int pos, int sid, FacebookData facebookData, String pid) {
        this.mContext = context;
        this.pos = pos;
        this.mSid = sid;
        this.mFacebookData = facebookData;
        this.mFacebookData.sid = sid;
        this.mPid = pid;
    }

    /**
     * Changes the position sent with clicks reported after this call.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }


    @Override
    public void onAdClicked(Ad ad) {
        ToolStatsHelper.reportFbClick(mContext, pos, new ToolDataWrapper(mFacebookData));
        FacebookClickMonitor.getInstance(mContext).onFacebookClick(mPid, mSid);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }
}
