/*
 * Draws a round marker at the centre of the view: a translucent dark disc whose radius is half the
 * configured image width, with two translucent white discs of the middle and centre radii on top.
 * The radii come from dimension resources at construction. The centre comes from the size stored
 * in onSizeChanged, so before the first layout the discs are centred at the origin.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.daldato.lazyswipe.DimenResourceIds;

public class FloatHelperView extends View {
    private int viewWidth, viewHeight;
    private int halfImageWidth;
    private int centreRadius;
    private int middleRadius;
    private Paint paint;
    private PorterDuffXfermode xfermode;

    public FloatHelperView(Context context) {
        this(context, null);
    }

    public FloatHelperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatHelperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromContext(context);
    }

    private void initFromContext(Context context) {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        Resources res = context.getResources();

        // getDimensionPixelSize rounds the width and the integer halving truncates it, so a 45 px
        // width gives a radius of 22.
        halfImageWidth = res.getDimensionPixelSize(DimenResourceIds.duswipe_float_helper_img_width) / 2;
        middleRadius = res.getDimensionPixelOffset(DimenResourceIds.duswipe_float_helper_img_middle_radius);
        centreRadius = res.getDimensionPixelOffset(DimenResourceIds.duswipe_float_helper_img_centre_radius);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Translating to the centre lets every circle be drawn at (0, 0).
        canvas.translate(viewWidth / 2, viewHeight / 2);

        // Colours are ARGB. The outer disc is drawn with no transfer mode on the paint, because
        // the end of the previous frame cleared it.
        paint.setColor(0x75000000);
        canvas.drawCircle(0, 0, halfImageWidth, paint);

        paint.setXfermode(xfermode);
        paint.setColor(0x57FFFFFF);
        canvas.drawCircle(0, 0, middleRadius, paint);
        paint.setColor(0xBDFFFFFF);
        canvas.drawCircle(0, 0, centreRadius, paint);

        // Clearing the mode leaves the shared paint plain for the next frame's outer disc.
        paint.setXfermode(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
