package com.duapps.ad.admob;

import android.content.Context;

import com.duapps.ad.stats.ToolStatsHelper;

/**
 * An ad of the AdMob native channel ("admob", channel type 4).
 */
public class NativeAdAMWrapper extends AdmobNativeWrapper {

    public NativeAdAMWrapper(Context context, int sid, AdmobNativeAd nativeAd) {
        super(context, sid, nativeAd);
    }

    @Override
    protected void reportShow() {
        ToolStatsHelper.reportAMShow(mContext, mSid);
    }

    @Override
    protected void reportClick() {
        ToolStatsHelper.reportAMClick(mContext, mSid);
    }

    @Override
    public int getAdChannelType() {
        return 4;
    }

    @Override
    public String getSourceType() {
        return ToolStatsHelper.REPORT_STYPE_AM;
    }
}
