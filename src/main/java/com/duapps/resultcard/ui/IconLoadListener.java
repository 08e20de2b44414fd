package com.duapps.resultcard.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;
import com.duapps.scene.DrawableRes;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image-loader callback that sizes the ad's cover image to the loaded bitmap's aspect ratio, or
 * shows a default drawable when loading fails.
 */
class IconLoadListener implements ImageLoadingListener {

    final InnerSingleAdAdmobView view;

    IconLoadListener(InnerSingleAdAdmobView v) {
        view = v;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View targetView, Bitmap bitmap) {
        if (null != bitmap) {
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();
            int width = Utils.dip2px(view.getContext(), 87 * 2F);
            // Keeps the bitmap's aspect ratio against a fixed 174dp height, e.g. a 200x100 bitmap
            // gives twice the pixel value of 174dp. Integer math, so the result truncates.
            int scaledWidth = originWidth * width / originHeight;
            // The width is computed and the height fills the parent, so the cover image spans its
            // frame's height.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(scaledWidth, FrameLayout.LayoutParams.MATCH_PARENT, 1);
            view.imageView.setLayoutParams(lp);
            view.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View targetView, FailReason failReason) {
        // failReason is dereferenced without a null check, so the loader must always pass a
        // reason.
        LogHelper.d("getIconUrl==", "55" + failReason.getType() + ";");
        view.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.imageView.setImageResource(DrawableRes.new_res_page_big_default);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
