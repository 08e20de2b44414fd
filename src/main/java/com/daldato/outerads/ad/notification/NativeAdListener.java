/*
 * Receives the native ad result. On error it frees the loader for the next load and forwards the
 * error code. On success it starts two image downloads whose listeners later trigger building the
 * notification.
 */
package com.daldato.outerads.ad.notification;

import com.daldato.outerads.ResDimen;
import com.daldato.outerads.ad.factory.ImageLoaderHelper2;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;

class NativeAdListener extends DuAdListener {
    final NotificationAdLoader loader;

    NativeAdListener(NotificationAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(DuNativeAd duNativeAd) {
    }

    @Override
    public void onError(DuNativeAd duNativeAd, AdError error) {
        // Ready is set before the callback runs, so a new loadAd made from inside onError is
        // accepted.
        loader.ready = true;
        if (loader.listener != null) {
            loader.listener.onError(error.getErrorCode());
        }
    }

    @Override
    public void onAdLoaded(DuNativeAd ad) {
        LogHelper.d(NotificationAdLoader.TAG, "ADCardController DuNativeAd onAdLoaded");
        ImageLoaderHelper2.getImageLoader(loader.context).loadImage(ad.getIconUrl(), loader.displayOptions, new IconLoadListener(this));
        // The big image's target size is the full screen width by the
        // notification_big_image_height dimension, so the decoded bitmap is sized for the expanded
        // layout.
        int displayWidth = loader.context.getResources().getDisplayMetrics().widthPixels;
        int imageHeight = loader.context.getResources().getDimensionPixelOffset(ResDimen.notification_big_image_height);
        com.nostra13.universalimageloader.core.assist.ImageSize targetSize = new com.nostra13.universalimageloader.core.assist.ImageSize(displayWidth, imageHeight);
        ImageLoaderHelper2.getImageLoader(loader.context).loadImage(ad.getImageUrl(), targetSize, loader.displayOptions, new ImageLoadListener(this));
    }
}
