/*
 * Draws a filled white shape bounded below by the bottom edge and above by a quadratic curve from
 * the bottom-left to the bottom-right corner. The curve's control point sits controlY pixels above
 * the bottom. Because a quadratic curve reaches half its control height, a controlY of 100 peaks
 * 50 pixels up. controlY is set directly through setCurrentControlY or as a fraction through
 * setSpringPosition. Until onSizeChanged runs, width and height are 0 and the shape is empty.
 */
package com.duapps.resultcard.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.duapps.scene.StyleableRes;
import com.duapps.utils.DensityUtils;

/**
 * Title: 扭动的水纹类<BR>
 * Description: 利用二阶贝塞尔曲线画的封闭图形，顶点是control_y<BR>
 *
 */
public class SpringRectView extends View {
    private boolean running = true;
    private int controlY;//当前的y值
    private int maxControlY;//自定义属性最大控制点

    private int width, height;
    private int halfWidth, halfHeight;

    private Paint paint;
    private Path path;
    private PaintFlagsDrawFilter drawFilter;

    private int maxAmplitude;//最大振幅
    private int linePosition;//曲线位置  0 -> control_y
    private int amplitudeCount;//振幅个数
    private int amplitudeTime;//一个周期振幅花费的时间

    private RectF bounds = new RectF();

    public SpringRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initPath();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    private void initPath() {
        path = new Path();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableRes.SpringRopeView);

        maxAmplitude = arr.getDimensionPixelOffset(StyleableRes.SpringRopeView_max_amplitude, DensityUtils.dip2px(context, 50));
        linePosition = arr.getDimensionPixelOffset(StyleableRes.SpringRopeView_line_position, DensityUtils.dip2px(context, 0));
        amplitudeCount = arr.getInteger(StyleableRes.SpringRopeView_amplitude_count, DensityUtils.dip2px(context, 5));
        amplitudeTime = arr.getInteger(StyleableRes.SpringRopeView_amplitude_time, DensityUtils.dip2px(context, 1000));

        // Here the maximum equals maxAmplitude, and controlY starts at it, so the first draw shows
        // the full arc.
        maxControlY = maxAmplitude;
        controlY = maxControlY;

        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
        // This local variable shadows the field, so the curve's baseline is always the bottom edge
        // whatever line_position says.
        int linePosition = this.height;
        path.reset();
        path.moveTo(0, height);
        path.quadTo(halfWidth, linePosition - controlY, width, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setCurrentControlY(int currentControlY) {
        // A redraw is requested only when the value actually changes.
        if (this.controlY != currentControlY) {
            this.controlY = currentControlY;
            invalidate();
        }
    }

    public int getCurrentControlY() {
        return controlY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        halfWidth = width / 2;
        halfHeight = height / 2;
        bounds.set(0, 0, width, height);
    }

    //设置水波高度
    public void setSpringPosition(float value) {
        // A value of 0 gives linePosition and 1 gives maxControlY. For example, with linePosition
        // 0, max 150 and value 0.5, the result is 75. postInvalidate lets this be called off the
        // UI thread.
        controlY = (int) ((maxControlY - linePosition) * value + linePosition);
        postInvalidate();
    }

    public long getAmplitudeTime() {
        return amplitudeTime;
    }

    /**
     * Affects only later setSpringPosition calls and does not redraw.
     */
    public void setMaxControlY(int maxControlY) {
        this.maxControlY = maxControlY;
    }
}
