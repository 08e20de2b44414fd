/*
 * Image-loading callback that sizes the card's imageView from the loaded bitmap's aspect ratio
 * before showing it. Failures are only logged, and start and cancel events are ignored.
 */
package com.duapps.resultcard.adbase;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 大图加载监听，按图片比例设置宽度
 */
class AdIconLoadListener implements ImageLoadingListener {
    final RAMCardView card;

    AdIconLoadListener(RAMCardView card) {
        this.card = card;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        LogHelper.d("getIconUrl==", "55" + failReason.getType() + ";");
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        if (bitmap != null) {
            // The width keeps the bitmap's aspect ratio at a fixed 174dp height. For example, a
            // 400x200 bitmap at density 2 gives 174dp = 348px and a width of 400*348/200 = 696px.
            // The multiplication comes first so the integer division loses less. Height -1 is
            // MATCH_PARENT and gravity 1 is center-horizontal.
            card.imageView.setLayoutParams(new FrameLayout.LayoutParams((bitmap.getWidth() * Utils.dip2px(card.getContext(), 174.0f)) / bitmap.getHeight(), -1, 1));
            card.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            card.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }

}
