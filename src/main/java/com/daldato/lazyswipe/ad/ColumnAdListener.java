/*
 * Forwards the column native ad's callbacks to ColumnAdCardManager for one ColumnAdCallback, which
 * may be null. An error is logged and passed on with its error code, and it clears the manager's
 * loading flag so a new loadAd can start. A click goes to notifyClicked, and a loaded ad goes to
 * buildColumnCard, which clears the flag itself.
 */
package com.daldato.lazyswipe.ad;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;

class ColumnAdListener extends DuAdListener {
    final ColumnAdCardManager manager;
    final ColumnAdCallback callback;

    ColumnAdListener(ColumnAdCardManager manager, ColumnAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(DuNativeAd nativeAd, AdError error) {
        LogHelper.d("ColumnAdCardMgr", "onError : " + error.getErrorCode());

        if (callback != null) {
            callback.onAdFailed(error.getErrorCode());
        }
        manager.loading = false;
    }

    @Override
    public void onClick(DuNativeAd nativeAd) {
        LogHelper.d("ColumnAdCardMgr", "onClick : click ad");

        manager.notifyClicked(callback, nativeAd);
    }

    @Override
    public void onAdLoaded(DuNativeAd nativeAd) {
        manager.buildColumnCard(callback, nativeAd);
    }
}
