package com.daldato.outerads.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text button with a ripple: a touch spreads a circle of the ripple colour from the finger,
 * and while loading a circle pulses from the middle again and again.
 */
public class CommonRippleTextView extends TextView {
    private static final long RIPPLE_MILLIS = 600;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator rippleAnimator;
    private float rippleX;
    private float rippleY;
    private float rippleFraction;

    public CommonRippleTextView(Context context) {
        this(context, null);
    }

    public CommonRippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ripplePaint.setColor(0x40FFFFFF);
    }

    public void setRippleColor(int color) {
        ripplePaint.setColor(color);
        // A solid colour would hide the text: the ripple is drawn at a quarter of it.
        ripplePaint.setAlpha(Math.min(ripplePaint.getAlpha(), 0x40));
        invalidate();
    }

    public void startLoading() {
        startRipple(getWidth() / 2f, getHeight() / 2f, ValueAnimator.INFINITE);
    }

    public void stopLoading() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        rippleFraction = 0;
        invalidate();
    }

    private void startRipple(float x, float y, int repeatCount) {
        stopLoading();
        rippleX = x;
        rippleY = y;
        rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        rippleAnimator.setDuration(RIPPLE_MILLIS);
        rippleAnimator.setRepeatCount(repeatCount);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rippleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isClickable()) {
            startRipple(event.getX(), event.getY(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rippleFraction > 0 && rippleFraction < 1) {
            float radius = (float) Math.hypot(getWidth(), getHeight()) * rippleFraction;
            canvas.drawCircle(rippleX, rippleY, radius, ripplePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }
}
