/*
 * A FrameLayout that hands ripple feedback to a RippleHelper. Touches are forwarded to the helper,
 * it paints in onDraw beneath the children, and it receives every size change. It can also hold
 * back a click while a ripple is still running. Corner radius and colors come from the
 * duscene_ripple styleable, with defaults when unset.
 */
package com.duapps.view.landingpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.duapps.scene.StyleableRes;

public class CommonRippleFrameLayout extends FrameLayout {
    private RippleHelper ripple;

    public CommonRippleFrameLayout(Context context) {
        this(context, null);
    }

    public CommonRippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple(context, attrs);
    }

    public CommonRippleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRipple(context, attrs);
    }

    public CommonRippleFrameLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initRipple(context, attrs);
    }

    private void initRipple(Context context, AttributeSet attrs) {
        // A FrameLayout otherwise skips onDraw, so without setWillNotDraw(false) the ripple would
        // never paint.
        setWillNotDraw(false);
        ripple = new RippleHelper(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.duscene_ripple);
        // Defaults are no corner radius, a background of 0x09000000 and a ripple color of
        // 0x80000000. The TypedArray is recycled once all three values are read.
        int radius = ta.getDimensionPixelSize(StyleableRes.duscene_ripple_dusceneRippleCornerRadius, 0);
        int colorBack = ta.getColor(StyleableRes.duscene_ripple_dusceneRippleBackground, 0x09000000);
        int colorHover = ta.getColor(StyleableRes.duscene_ripple_dusceneRippleColor, 0x80000000);
        ripple.setCornerRadius((float) radius);
        ripple.setBackgroundColor(colorBack);
        ripple.setRippleColor(colorHover);
        ta.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The ripple only observes the event; the return value still comes from the normal
        // FrameLayout handling.
        ripple.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ripple.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // While a ripple runs, the click is handed to the helper to fire later and reported as
        // handled. Otherwise the normal click runs at once.
        if (ripple.isRippleRunning()) {
            ripple.deferClick();
            return true;
        } else {
            return super.performClick();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ripple.onSizeChanged(w, h);
    }
}
