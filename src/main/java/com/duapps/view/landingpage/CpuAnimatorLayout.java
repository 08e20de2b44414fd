package com.duapps.view.landingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around the CPU cooler animation, which the cooler page flips as the cleaning starts.
 */
public class CpuAnimatorLayout extends FrameLayout {
    public CpuAnimatorLayout(Context context) {
        super(context);
    }

    public CpuAnimatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
