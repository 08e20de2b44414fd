package com.daldato.lazyswipe;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.daldato.lazyswipe.ad.ColumnAdCallback;
import com.daldato.lazyswipe.util.StatsReporter;
import com.duapps.ad.DuNativeAd;

/**
 * Puts the loaded column ad into the panel's ad column, on the UI thread, while the panel shows.
 */
class AdLoadListener implements ColumnAdCallback {
    final FullScreenWindowManager owner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    AdLoadListener(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailed(int errorCode) {
        StatsReporter.reportNumber(owner.context, "ds_cacsfk", String.valueOf(errorCode), 1);
    }

    @Override
    public void onAdViewReady(final View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.viewShowing && view != null) {
                    owner.adColumnContainer.removeAllViews();
                    owner.adColumnContainer.addView(view);
                    owner.showAdColumn();
                }
            }
        });
    }

    @Override
    public void onAdClicked(DuNativeAd ad) {
        SwipeManager.getInstance().stopTrigger(true);
    }
}
