package com.daldato.lazyswipe.ad.extra;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a floating card's cover only once it has loaded.
 */
class CardImageListener extends SimpleImageLoadingListener {
    final SwipeCardView card;

    CardImageListener(SwipeCardView card) {
        this.card = card;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
    }
}
