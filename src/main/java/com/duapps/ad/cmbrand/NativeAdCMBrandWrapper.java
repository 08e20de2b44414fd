package com.duapps.ad.cmbrand;

import android.content.Context;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.NativeAdDLWrapper;

/**
 * A brand ad of the ad server as a NativeAd; it shows and clicks like a download ad.
 */
public class NativeAdCMBrandWrapper extends NativeAdDLWrapper {

    public NativeAdCMBrandWrapper(Context context, AdData data, DuAdDataCallBack callBack) {
        super(context, data, callBack);
    }

    @Override
    public int getAdChannelType() {
        return 15;
    }

    @Override
    public String getSourceType() {
        return "cmbrand";
    }

    @Override
    public String getAdSource() {
        return "cmbrand";
    }
}
