/*
 * Shows the cover image for a RecommendFragment once it has loaded, placing the bitmap
 * center-cropped in the fragment's bigImage view. Only a completed load does anything; start,
 * failure and cancel leave the view as it was.
 */
package com.dl.shell.grid.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CoverImageListener extends SimpleImageLoadingListener {
    /**
     * This reference lets the callback reach the fragment's package-private bigImage field.
     */
    final RecommendFragment owner;

    CoverImageListener(RecommendFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        owner.bigImage.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
