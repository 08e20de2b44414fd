/*
 * Image-loader callback that fills the owning NewResAdView's coverView with the loaded picture,
 * falling back to the default big picture on failure or on a null bitmap.
 */
package com.duapps.resultcard.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.duapps.scene.R;

/**
 * 图片Load回调。
 */
class NewResAdImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	
	final NewResAdView adView;
	
	NewResAdImageLoadListener(NewResAdView adView) {
		this.adView = adView;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		// FIT_XY is set before either branch, so both the loaded bitmap and the default picture
		// are stretched to the view's bounds.
		adView.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		if(loadedImage != null) {
			adView.coverView.setImageBitmap(loadedImage);
		} else {
			adView.coverView.setImageResource(R.drawable.new_res_page_big_default);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		adView.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
		adView.coverView.setImageResource(R.drawable.new_res_page_big_default);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}
