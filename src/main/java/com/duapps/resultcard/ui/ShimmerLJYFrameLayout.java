package com.duapps.resultcard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * A frame whose children shine: a light band (the mask) sweeps across them, left to right, again
 * and again while the animation runs. The band's gradient follows GradientType and its tilt
 * ImageRotation; the mask moves from maskTranslation's from point to its to point.
 */
public class ShimmerLJYFrameLayout extends FrameLayout {
    /** Where the mask starts and ends, in px from the layout's origin. */
    static class MaskTranslation {
        int fromX;
        int fromY;
        int toX;
        int toY;

        void set(int fromX, int fromY, int toX, int toY) {
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static final long DURATION = 1500L;
    private static final long REPEAT_DELAY = 500L;

    final MaskTranslation maskTranslation = new MaskTranslation();
    boolean autoStart;
    boolean sizeChanged;
    GradientType gradientType = GradientType.LINEAR;
    ImageRotation rotation = ImageRotation.CW_0;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private int maskOffsetX;
    private int maskOffsetY;
    private ShimmerLayoutGlobalLayoutListener layoutListener;

    public ShimmerLJYFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerLJYFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        reset();
    }

    public boolean isAnimationStarted() {
        return animator != null && animator.isStarted();
    }

    /** Starts the sweep once the layout has a size; the layout listener restarts it after layout. */
    public void startAnimation() {
        if (isAnimationStarted() || getWidth() == 0) {
            return;
        }
        int band = getWidth() / 3;
        if (rotation == ImageRotation.CW_90 || rotation == ImageRotation.CW_270) {
            maskTranslation.set(0, -band, 0, getHeight() + band);
        } else {
            maskTranslation.set(-band, 0, getWidth() + band, 0);
        }
        animator = ValueAnimator.ofFloat(0f, 1f + (float) REPEAT_DELAY / DURATION);
        animator.setDuration(DURATION + REPEAT_DELAY);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ShimmerMaskAnimatorListener(this));
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.end();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = null;
    }

    /** Stops the sweep and puts the mask back to its start. */
    void reset() {
        stopAnimation();
        sizeChanged = false;
        maskOffsetX = maskTranslation.fromX;
        maskOffsetY = maskTranslation.fromY;
        invalidate();
    }

    void setMaskOffsetX(int x) {
        if (maskOffsetX != x) {
            maskOffsetX = x;
            invalidate();
        }
    }

    void setMaskOffsetY(int y) {
        if (maskOffsetY != y) {
            maskOffsetY = y;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutListener == null) {
            layoutListener = new ShimmerLayoutGlobalLayoutListener(this);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sizeChanged = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isAnimationStarted() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int band = Math.max(1, getWidth() / 3);
        boolean vertical = rotation == ImageRotation.CW_90 || rotation == ImageRotation.CW_270;
        int transparent = 0x00FFFFFF;
        int light = 0x66FFFFFF;
        Shader shader = vertical
                ? new LinearGradient(0, maskOffsetY, 0, maskOffsetY + band,
                        new int[]{transparent, light, transparent}, null, Shader.TileMode.CLAMP)
                : new LinearGradient(maskOffsetX, 0, maskOffsetX + band, 0,
                        new int[]{transparent, light, transparent}, null, Shader.TileMode.CLAMP);
        maskPaint.setShader(shader);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
    }
}
