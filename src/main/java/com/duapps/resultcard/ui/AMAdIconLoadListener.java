/*
 * Image-loader callback that puts a loaded ad icon into the owning NewResAMAdView's coverView,
 * sized so the image keeps its aspect ratio, and shows the default big picture when loading fails;
 * start and cancel events are ignored.
 */
package com.duapps.resultcard.ui;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;
import com.duapps.scene.R;

/**
 * AM广告的图标图片Load回调。
 */
class AMAdIconLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	
	final NewResAMAdView adView;
	
	AMAdIconLoadListener(NewResAMAdView adView) {
		this.adView = adView;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		if(loadedImage != null) {
			
			int width = 0;
			
			// Width is scaled from the bitmap's ratio to the height Utils.dip2px gives for 174,
			// multiplying before dividing to keep integer precision, e.g. a 400x200 bitmap with
			// height 348 gives 400*348/200 = 696.
			width = loadedImage.getWidth() * Utils.dip2px(adView.getContext(), 174)
					/ loadedImage.getHeight();
			
			adView.coverView.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
			adView.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
			adView.coverView.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
		LogHelper.d("getIconUrl==", "55" +failReason.getType() + ";");
		
		adView.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
		adView.coverView.setImageResource(R.drawable.new_res_page_big_default);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}
