/*
 * Image-loading callback that fills a GifViewWithController's cover image once the cover bitmap
 * arrives. Only a successful load changes anything: it center-crops the bitmap into the cover view
 * and clears its background. Start, failure and cancel do nothing, so the cover keeps its previous
 * look.
 */
package com.daldato.outerads.video.gif;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CoverLoadListener extends SimpleImageLoadingListener {

    final GifViewWithController controller;

    CoverLoadListener(GifViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        controller.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        controller.coverView.setBackgroundColor(Color.TRANSPARENT);
        controller.coverView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
