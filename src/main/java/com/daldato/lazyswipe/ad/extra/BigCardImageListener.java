package com.daldato.lazyswipe.ad.extra;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The big card's cover: shown once loaded, hidden when it fails so the card keeps its text.
 */
class BigCardImageListener extends SimpleImageLoadingListener {
    final SwipeBigAdCard card;

    BigCardImageListener(SwipeBigAdCard card) {
        this.card = card;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        view.setVisibility(View.GONE);
    }
}
