/*
 * Full-screen guide overlay inflated from a layout, holding light, circle and hand views and a
 * close button. startAnimation runs an endless 1600 ms animator whose listener receives this view,
 * and stopAnimation cancels it. Clicks on the close button go to the listener set through
 * setOnCloseClickListener. Every touch is consumed, so nothing beneath the overlay receives it.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.nineoldandroids.animation.ValueAnimator;

public class GuideView extends FrameLayout implements View.OnClickListener {
    View lightView;
    View circleView;
    View handView;
    private ValueAnimator animator;
    private View closeButton;
    private View.OnClickListener closeListener;
    int lightWidth;
    int lightHeight;

    public GuideView(Context context) {
        super(context);
        initSizes();
        // Sizes are computed before inflating. findViews must come after inflation because the
        // views it looks up come from the inflated layout.
        inflate(context, LayoutRes.guide_view_layout, this);
        findViews();
    }

    private void initSizes() {
        lightWidth = DisplayUtils.dipToPx(getContext(), 67);
        lightHeight = DisplayUtils.dipToPx(getContext(), 37);
    }

    private void findViews() {
        lightView = findViewById(IdRes.guide_light);
        circleView = findViewById(IdRes.guide_circle);
        handView = findViewById(IdRes.guide_hand);
        closeButton = findViewById(IdRes.setting_guide_close);
        closeButton.setOnClickListener(this);
    }

    public void startAnimation() {
        // Looping 1600 ms animation that drives the guide views
        animator = ValueAnimator.ofFloat(0.0F, 0.5F, 1.0F, 1.0F, 1.0F);
        animator.addUpdateListener(new GuideAnimListener(this));
        // Five keyframes split 1600 ms into four 400 ms steps, so the value reaches 0.5 at 400 ms
        // and 1 at 800 ms, then holds at 1 for the second half.
        animator.setDuration(1600L);
        // Mode 1 is restart and a count of -1 repeats forever, so each cycle jumps back to 0.
        animator.setRepeatMode(1);
        animator.setRepeatCount(-1);
        animator.start();
    }

    public void stopAnimation() {
        // Must only be called after startAnimation, since animator is only created there.
        animator.setRepeatMode(1);
        animator.setRepeatCount(1);
        animator.cancel();
    }

    @Override
    public void onClick(View view) {
        if (view == this.closeButton && this.closeListener != null) {
            this.closeListener.onClick(view);
        }

    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
