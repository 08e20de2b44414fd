package com.renrelix.fsdk.callmonitor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.renrelix.fsdk.AttrIds;

/**
 * The loading indicator of the in-call window: three dots that pulse in turn, in the colour of the
 * attribute indicatorColor. It is shown after a short delay (showRunnable, posted once: postedShow)
 * and hidden by hideRunnable.
 */
public class AVLoadingIndicatorView extends View {
    public long startTime = -1;
    public boolean dismissed = false;
    public boolean postedShow = false;
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            postedShow = false;
            if (!dismissed) {
                startTime = SystemClock.uptimeMillis();
                setVisibility(VISIBLE);
                invalidate();
            }
        }
    };
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            startTime = -1;
            setVisibility(GONE);
        }
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{AttrIds.indicatorColor});
            color = a.getColor(0, Color.WHITE);
            a.recycle();
        }
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth() / 6f, getHeight() / 2f);
        int active = (int) ((SystemClock.uptimeMillis() / 300) % 3);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == active ? 255 : 110);
            canvas.drawCircle(r + i * 2 * r, getHeight() / 2f, r * 0.8f, paint);
        }
        if (getVisibility() == VISIBLE && startTime >= 0) {
            postInvalidateDelayed(300);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(showRunnable);
        removeCallbacks(hideRunnable);
    }
}
