/*
 * Receives cover image load results from Universal Image Loader and shows the loaded bitmap in the
 * controller's cover view; start, failure and cancel events are ignored, so the cover stays as it
 * was.
 */
package com.daldato.outerads.video.video;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final VideoViewWithController vvwc;

    ImageLoadListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {

    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        // Center-crop fills the whole cover area and trims the bitmap's overflowing edges instead
        // of letterboxing it.
        vvwc.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        vvwc.coverView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {

    }
}
