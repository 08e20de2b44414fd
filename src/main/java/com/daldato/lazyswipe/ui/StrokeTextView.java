/*
 * Draws an outline under its normal text using a private TextView that is never added to the view
 * tree. That view gets stroke-style red paint, and it mirrors this view's layout params, measure,
 * layout and text before it is drawn first onto the same canvas.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldato.lazyswipe.util.DisplayUtils;

/**
 * TextView that draws a red stroked copy of its text underneath.
 */
public class StrokeTextView extends TextView {
    /**
     * Driven only by hand from the overrides below, since it has no parent.
     */
    private TextView strokeView = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        initStrokePaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        initStrokePaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        initStrokePaint();
    }

    public void initStrokePaint() {
        TextPaint paint = strokeView.getPaint();
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 2));
        paint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(Color.RED);
        // Gravity is copied only once, at construction.
        strokeView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Given the same bounds so both texts line up.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Copied on every draw, so text changes need no separate sync.
        strokeView.setText(getText());
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }
}
