/*
 * Follows the same pattern for the ad's big image. onLoadingStarted resets imageLoaded and
 * imageBitmap, and cancel, failure or completion each mark the image done and call
 * returnNotification, which builds only after the icon is also done.
 */
package com.daldato.outerads.ad.notification;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final NativeAdListener adListener;

    ImageLoadListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        adListener.loader.imageLoaded = true;
        adListener.loader.returnNotification();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap bitmap) {
        adListener.loader.imageLoaded = true;
        adListener.loader.imageBitmap = bitmap;
        adListener.loader.returnNotification();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // On failure imageBitmap stays null, so the big layout is built without setting the ad
        // image view.
        adListener.loader.imageLoaded = true;
        adListener.loader.returnNotification();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        adListener.loader.imageBitmap = null;
        adListener.loader.imageLoaded = false;
    }

}
