package com.duapps.ad.admob1;

import android.content.Context;

import com.duapps.ad.admob.AdmobNativeAd;
import com.duapps.ad.admob.AdmobNativeWrapper;
import com.duapps.ad.stats.ToolStatsHelper;

/**
 * An ad of the second AdMob native channel ("admob1", channel type 13).
 */
public class NativeAdAM1Wrapper extends AdmobNativeWrapper {

    public NativeAdAM1Wrapper(Context context, int sid, AdmobNativeAd nativeAd) {
        super(context, sid, nativeAd);
    }

    @Override
    protected void reportShow() {
        ToolStatsHelper.reportAM1Show(mContext, mSid);
    }

    @Override
    protected void reportClick() {
        ToolStatsHelper.reportAM1Click(mContext, mSid);
    }

    @Override
    public int getAdChannelType() {
        return 13;
    }

    @Override
    public String getSourceType() {
        return ToolStatsHelper.REPORT_STYPE_AM1;
    }
}
