/*
 * Lets ColumnAdCardManager report a failed load, a ready card view, or an ad click.
 */
package com.daldato.lazyswipe.ad;

import android.view.View;

import com.duapps.ad.DuNativeAd;

public interface ColumnAdCallback {
    void onAdFailed(int errorCode);

    void onAdViewReady(View view);

    void onAdClicked(DuNativeAd ad);
}
