/*
 * Tracks the ad icon download for NotificationAdLoader. Start clears the icon flag and bitmap.
 * Each end state sets the flag and asks the loader to build the notification, which happens only
 * once the big image has finished too.
 */
package com.daldato.outerads.ad.notification;

import android.graphics.Bitmap;
import android.view.View;

class IconLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final NativeAdListener adListener;

    IconLoadListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        adListener.loader.iconLoaded = true;
        adListener.loader.returnNotification();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        adListener.loader.iconLoaded = true;
        adListener.loader.iconBitmap = bitmap;
        adListener.loader.returnNotification();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        adListener.loader.iconLoaded = true;
        adListener.loader.returnNotification();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        adListener.loader.iconBitmap = null;
        adListener.loader.iconLoaded = false;
    }
}
