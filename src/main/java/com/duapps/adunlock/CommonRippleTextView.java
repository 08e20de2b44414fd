/*
 * Text view that hands touch, drawing and click handling to a RippleHelper, configured from styled
 * attributes for corner radius, background color and ripple color. Touch events reach the helper
 * before the TextView does, the ripple is painted under the text, and a click the helper claims
 * skips the normal click path.
 */
package com.duapps.adunlock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.duapps.scene.StyleableRes;
import com.duapps.view.landingpage.RippleHelper;

public class CommonRippleTextView extends TextView {

    private final RippleHelper rippleHelper;
    private int backgroundColor = 0x09000000;
    private int rippleColor =  0x80000000;

    public CommonRippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ensures onDraw is called so the ripple gets painted.
        setWillNotDraw(false);
        rippleHelper = new RippleHelper(this);
        // Unset attributes fall back to radius 0 and the field colors; the local rippleColor
        // shadows the field.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.dusceneTextViewRipple);
        int radius = a.getDimensionPixelSize(StyleableRes.dusceneTextViewRipple_dusceneTextViewRippleCornerRadius, 0);
        int color = a.getColor(StyleableRes.dusceneTextViewRipple_dusceneTextViewRippleBackground, backgroundColor);
        int rippleColor = a.getColor(StyleableRes.dusceneTextViewRipple_dusceneTextViewRippleColor, this.rippleColor);
        rippleHelper.setCornerRadius((float) radius);
        rippleHelper.setBackgroundColor(color);
        rippleHelper.setRippleColor(rippleColor);
        a.recycle();
    }

    public CommonRippleTextView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rippleHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rippleHelper.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // When the helper claims the click it handles it and returns true, so super.performClick
        // and any OnClickListener it would call are skipped.
        if (rippleHelper.shouldHandleClick()) {
            rippleHelper.handleClick();
            return true;
        }
        return super.performClick();
    }
}
