/*
 * Layout parameters for SearchAdViewPager children; ones built in code wrap content on both axes,
 * ones built from XML also read a gravity.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class PagerLayoutParams extends ViewGroup.LayoutParams {
    public int gravity;
    float weight = 0.f;
    boolean consumed;
    public boolean isDecor;

    public PagerLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public PagerLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        final TypedArray a = c.obtainStyledAttributes(attrs, SearchAdViewPager.LAYOUT_ATTRS);
        // Reads attribute index 0 of LAYOUT_ATTRS as an integer, defaulting to Gravity.TOP; the
        // array is recycled right after.
        gravity = a.getInteger(0, Gravity.TOP);
        a.recycle();
    }
}
