/*
 * Listens to the ad shown in an AdUnlockDialog. On a click it saves the ad's package, the click
 * time, the dialog's source and the ad's channel under the dialog's feature, then reports the
 * click. AdUnlockManager.onPackageInstalled later compares an installed package against this saved
 * record to decide on unlocking.
 */
package com.duapps.adunlock;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.utils.DebugLog;

class AdUnlockAdCallback extends DuAdDataCallBack {
    final AdUnlockDialog dialog;

    AdUnlockAdCallback(AdUnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {

    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdClick() {
        // Reads the fields that AdUnlockDialog keeps package-visible for this class.
        AdUnlockManager.setAdClickPackage(dialog.context, dialog.feature, dialog.nativeAd.getPkgName());
        AdUnlockManager.recordAdClickTime(dialog.context, dialog.feature);
        AdUnlockManager.setAdClickFrom(dialog.context, dialog.feature, dialog.source);
        AdUnlockManager.setAdClickChannel(dialog.context, dialog.feature, dialog.nativeAd.getSourceType());
        AdUnlockManager.reportAdClick(dialog.context,dialog.feature,dialog.source,dialog.nativeAd.getSourceType());
        if(DebugLog.isDebug()){
            DebugLog.debug("AdUnlockCardItem","广告点击 AdUnLock Dialog Click : "
                    +dialog.nativeAd.getPkgName()
                    +", Channel ："+dialog.nativeAd.getSourceType());
        }
    }

}
