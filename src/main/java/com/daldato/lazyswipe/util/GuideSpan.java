package com.daldato.lazyswipe.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a drawable badge in place of the spanned text, scaled to the text height.
 */
public class GuideSpan extends ReplacementSpan {
    private final Drawable drawable;

    public GuideSpan(Context context, int drawableId) {
        drawable = context.getResources().getDrawable(drawableId);
    }

    private int width(Paint paint) {
        int height = (int) (paint.descent() - paint.ascent());
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        return (w > 0 && h > 0) ? w * height / h : height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width(paint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        int height = (int) (paint.descent() - paint.ascent());
        int drawTop = y + (int) paint.ascent();
        drawable.setBounds((int) x, drawTop, (int) x + width(paint), drawTop + height);
        drawable.draw(canvas);
    }
}
