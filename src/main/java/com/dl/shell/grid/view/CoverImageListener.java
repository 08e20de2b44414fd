package com.dl.shell.grid.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.f.a.b.a.b_2;
import com.f.a.b.f.c_2;

/**
 * Puts the loaded cover bitmap into the owning fragment's big image.
 */
class CoverImageListener extends c_2 {
    final RecommendFragment owner;

    CoverImageListener(RecommendFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, b_2 failReason) {

    }

    /**
     * Only success changes the view. Failure or cancel leaves the default image and its scale
     * type.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        owner.bigImage.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
