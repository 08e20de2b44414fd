package com.mopub.volley.toolbox;

import android.widget.ImageView;

import com.mopub.volley.VolleyError;

/* Shows the loaded bitmap in the view, or a fallback resource when there is none */
final class ImageViewListener implements ImageLoader.ImageListener {
    final int errorImageResId;
    final ImageView view;
    final int defaultImageResId;

    ImageViewListener(int errorImageResId, ImageView view, int defaultImageResId) {
        this.errorImageResId = errorImageResId;
        this.view = view;
        this.defaultImageResId = defaultImageResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.errorImageResId != 0) {
            this.view.setImageResource(this.errorImageResId);
        }

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if(response.getBitmap() != null) {
            this.view.setImageBitmap(response.getBitmap());
        } else if(this.defaultImageResId != 0) {
            this.view.setImageResource(this.defaultImageResId);
        }

    }
}
