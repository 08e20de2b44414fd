package com.duapps.ad.admob;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * A loaded AdMob native ad: exactly one of the two fields is set, by the kind of the ad.
 */
public class AdmobNativeAd {
    public NativeAppInstallAd mNativeAppInstallAd;
    public NativeContentAd mNativeContentAd;

    public AdmobNativeAd(NativeAd ad) {
        if (ad instanceof NativeAppInstallAd) {
            mNativeAppInstallAd = (NativeAppInstallAd) ad;
        } else {
            mNativeContentAd = (NativeContentAd) ad;
        }
    }
}
