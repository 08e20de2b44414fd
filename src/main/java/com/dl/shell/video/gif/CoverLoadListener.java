/*
 * Handles the cover image load for a GifViewWithController. Only a completed load acts: it puts
 * the bitmap into the controller's cover view, marks the cover loaded and lets the controller try
 * its one-time exposure report. Start, failure and cancel leave the cover untouched.
 */
package com.dl.shell.video.gif;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

class CoverLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final GifViewWithController controller;

    CoverLoadListener(GifViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Centre-crop fills the cover frame with the bitmap, and the transparent background drops
        // any placeholder color.
        controller.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        controller.coverView.setBackgroundColor(Color.TRANSPARENT);

        controller.coverView.setImageBitmap(loadedImage);
        controller.coverLoaded = true;
        // If the GIF is already playing, the cover is GONE and displayCase keeps its value 2
        // instead of dropping back to 1.
        if (controller.coverView.getVisibility() == View.VISIBLE) {
            controller.displayCase = 1;
        }
        // This runs after coverLoaded is set, because reportExposure returns early while that flag
        // is false.
        controller.reportExposure();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
