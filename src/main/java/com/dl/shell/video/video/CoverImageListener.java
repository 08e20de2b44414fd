package com.dl.shell.video.video;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the loaded cover; the video counts as shown on its cover from then on.
 */
class CoverImageListener extends SimpleImageLoadingListener {
    final VideoViewWithController controller;

    CoverImageListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        controller.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        controller.coverView.setImageBitmap(loadedImage);
        controller.prepared = true;
        controller.displayCase = 1;
        controller.reportExposure();
    }
}
