package com.mopub.volley.toolbox;

import android.widget.ImageView;

import com.mopub.volley.VolleyError;

/* Shows the loaded bitmap in the view, or a fallback resource when there is none */
final class e_2 implements ImageLoader.ImageListener {
    final int a;
    final ImageView b;
    final int c;

    e_2(int errorImageResId, ImageView view, int defaultImageResId) {
        this.a = errorImageResId;
        this.b = view;
        this.c = defaultImageResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.a != 0) {
            this.b.setImageResource(this.a);
        }

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if(response.getBitmap() != null) {
            this.b.setImageBitmap(response.getBitmap());
        } else if(this.c != 0) {
            this.b.setImageResource(this.c);
        }

    }
}
