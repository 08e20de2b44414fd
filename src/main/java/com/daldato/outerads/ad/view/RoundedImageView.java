/*
 * ImageView that shows a bitmap through a RoundedDrawable.
 */
package com.daldato.outerads.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the current drawable; bitmap, rds and res are passed to RoundedDrawable unchanged.
     */
    public void setImage(Bitmap bitmap, int rds, int res) {
        setImageDrawable(new RoundedDrawable(bitmap, rds, res));
    }

}
