package com.duapps.view.landingpage;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Draws a touch ripple under a view's content: a rounded background, and on touch a circle that
 * grows from the touch point. A click made while the circle grows is held back and performed when
 * it has filled the view.
 */
public class RippleHelper {
    private static final long DURATION = 300L;
    private final View view;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private float touchX;
    private float touchY;
    private float radius;
    private boolean pressed;
    private boolean clickDeferred;
    private ValueAnimator animator;

    public RippleHelper(View view) {
        this.view = view;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setRippleColor(int color) {
        ripplePaint.setColor(color);
    }

    public void onSizeChanged(int w, int h) {
        bounds.set(0, 0, w, h);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                touchX = event.getX();
                touchY = event.getY();
                startRipple();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                view.invalidate();
                break;
            default:
                break;
        }
    }

    private void startRipple() {
        if (animator != null) {
            animator.cancel();
        }
        float max = (float) Math.hypot(Math.max(touchX, view.getWidth() - touchX), Math.max(touchY, view.getHeight() - touchY));
        animator = ValueAnimator.ofFloat(0f, max);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                view.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                radius = 0;
                view.invalidate();
                if (clickDeferred) {
                    clickDeferred = false;
                    view.performClick();
                }
            }
        });
        animator.start();
    }

    public boolean isRippleRunning() {
        return animator != null && animator.isRunning();
    }

    /** Performs the click once the running ripple ends. */
    public void deferClick() {
        clickDeferred = true;
    }

    public boolean shouldHandleClick() {
        return isRippleRunning();
    }

    public void handleClick() {
        deferClick();
    }

    public void draw(Canvas canvas) {
        if (bounds.isEmpty()) {
            bounds.set(0, 0, view.getWidth(), view.getHeight());
        }
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        if (pressed || isRippleRunning()) {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawCircle(touchX, touchY, radius, ripplePaint);
            canvas.restore();
        }
    }

    public void onDraw(Canvas canvas) {
        draw(canvas);
    }
}
