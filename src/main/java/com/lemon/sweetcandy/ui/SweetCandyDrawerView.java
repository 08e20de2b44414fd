/*
 * Frame layout that passes its intercept-stage touch events to a DrawerViewHelper bound to itself,
 * so the whole layout can be dragged sideways. Swipe readiness is checked on each size change, and
 * while it is false it is checked again on each intercepted event.
 */
package com.lemon.sweetcandy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SweetCandyDrawerView extends FrameLayout {

    private boolean swipeEnabled;
    private DrawerViewHelper swipeHelper;

    public SweetCandyDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }
    public SweetCandyDrawerView(Context context) {
        super(context);
        initHelper();
    }
    private void initHelper() {
        swipeHelper = new DrawerViewHelper(this);
    }
    public void setListener(DrawerListener l) {
        if (swipeHelper != null) {
            swipeHelper.setDrawerListener(l);
        }
    }
    public boolean isSwipeable() {
        return swipeHelper != null && swipeHelper.isEnabled();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper caches its first successful setup, so later size changes do not recompute its
        // threshold or margins.
        swipeEnabled = swipeHelper.prepareSwipe();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        // prepareSwipe is called here only while swiping is not yet enabled, and its result is
        // stored for later events.
        if (!swipeEnabled && !(swipeEnabled = swipeHelper.prepareSwipe())) {
            result = super.onInterceptTouchEvent(ev);
        } else {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The down event then falls through to super, so it is never intercepted here.
                    swipeHelper.onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    return swipeHelper.onTouchMove(ev);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE: {
                    // The helper returns true after a non-admob drag, so the layout intercepts the
                    // gesture end and its children receive a cancel instead.
                    return swipeHelper.onTouchUp(ev);
                }
            }
            result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }
}
