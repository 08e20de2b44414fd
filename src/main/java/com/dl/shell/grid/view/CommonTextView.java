package com.dl.shell.grid.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can take its font from the app's assets.
 */
public class CommonTextView extends TextView {
    public CommonTextView(Context context) {
        super(context);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** path is relative to the assets, e.g. "fonts/Roboto-Medium.ttf". */
    public void setFontTypeFromAssets(String path) {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), path));
    }
}
