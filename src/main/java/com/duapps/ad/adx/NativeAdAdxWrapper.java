package com.duapps.ad.adx;

import android.content.Context;

import com.duapps.ad.admob.AdmobNativeAd;
import com.duapps.ad.admob.AdmobNativeWrapper;
import com.duapps.ad.stats.ToolStatsHelper;

/**
 * An ad of the Adx channel ("adx", channel type 8): AdMob native ads bought through Ad Exchange.
 */
public class NativeAdAdxWrapper extends AdmobNativeWrapper {

    public NativeAdAdxWrapper(Context context, int sid, AdmobNativeAd nativeAd) {
        super(context, sid, nativeAd);
    }

    public AdmobNativeAd getAdxNativeAd() {
        return getAdmobNativeAd();
    }

    @Override
    protected void reportShow() {
        ToolStatsHelper.reportADXShow(mContext, mSid);
    }

    @Override
    protected void reportClick() {
        ToolStatsHelper.reportADXClick(mContext, mSid);
    }

    @Override
    public int getAdChannelType() {
        return 8;
    }

    @Override
    public String getSourceType() {
        return ToolStatsHelper.REPORT_STYPE_ADX;
    }
}
