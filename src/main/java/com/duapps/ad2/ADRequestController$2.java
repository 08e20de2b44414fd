package com.duapps.ad2;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.entity.strategy.EmptyChannel;
import com.duapps.ad.entity.strategy.InternalNativeCallback;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.base.ThreadUtils;

/**
 * Internal callback for loading data or checking if loading finishes.
 */
class ADRequestController$2 extends InternalNativeCallback {
    /**
     * The listener is read from this controller when each callback is delivered, so a listener
     * cleared before a posted callback runs receives nothing.
     */
    final ADRequestController controller;

    ADRequestController$2(ADRequestController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(final NativeAd ad) {
        // On the UI thread the listener is called directly; from any other thread the call is
        // posted to the UI thread.
        if (ThreadUtils.isUiThread()) {
            if (null != controller.mAdListener) {
                controller.mAdListener.onAdLoaded(ad);
            }
        } else {
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (null != controller.mAdListener) {
                        controller.mAdListener.onAdLoaded(ad);
                    } else {
                        // The listener went away before the post ran, so the ad is destroyed
                        // instead of delivered.
                        ad.destroy();
                    }
                }
            });
        }
    }

    @Override
    public void onAdError(BaseChannel channel, final AdError e) {
        // Only errors tagged with EmptyChannel.INSTANCE reach the listener; errors from other
        // channels are dropped here.
        if (EmptyChannel.INSTANCE.equals(channel)) {
            if (ThreadUtils.isUiThread()) {
                if (null != controller.mAdListener) {
                    controller.mAdListener.onAdError(e);
                }
            } else {
                ThreadUtils.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (null != controller.mAdListener) {
                            controller.mAdListener.onAdError(e);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onAdClick(BaseChannel channel) {
        // Click, dismiss and display events are always posted, even from the UI thread, so they
        // never arrive synchronously.
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (null != controller.mAdListener) {
                    controller.mAdListener.onAdClick();
                }
            }
        });
    }

    @Override
    public void onAdDismissed(BaseChannel channel) {
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (null != controller.mAdListener) {
                    controller.mAdListener.onAdDismissed();
                }
            }
        });

    }

    @Override
    public void onAdDisplayed(BaseChannel channel) {
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (null != controller.mAdListener) {
                    controller.mAdListener.onAdDisplayed();
                }
            }
        });

    }

}
