package com.lemon.sweetcandy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The lock screen's ad area inside the drawer: it holds the ad card. */
public class AdLinearLayout extends LinearLayout {

    public AdLinearLayout(Context context) {
        super(context);
    }

    public AdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
