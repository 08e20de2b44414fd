/*
 * Fills the area below a horizontal line at linePosition. The top edge is a quadratic curve whose
 * control point lies at y = controlY. Since y grows downward, a larger controlY makes the top edge
 * sag. startSpring animates controlY from maxControlY back to linePosition with a
 * SpringInterpolator over amplitudeTime, handing this view to its update and end listeners.
 * setSpringPosition maps a fraction onto the same range.
 */
package com.duapps.resultcard.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.duapps.resultcard.anim.SpringInterpolator;
import com.duapps.scene.StyleableRes;
import com.duapps.utils.DensityUtils;
import com.nineoldandroids.animation.ValueAnimator;

public class SpringRopeView extends View {
    private boolean running = true;
    int controlY;//当前的y值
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
    private int backColor;

    public SpringRopeView(Context context, AttributeSet attrs) {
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
        paint.setStyle(Paint.Style.FILL);
        // The colour is applied after readAttributes has run, so backColor is already known here.
        paint.setColor(backColor);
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

        // The control point is set two amplitudes below the line because the curve reaches half
        // that distance. For example, with linePosition 0 and maxAmplitude 50, the control point
        // is at 100 and the lowest point of the edge is at 50.
        maxControlY = linePosition + 2 * maxAmplitude;
        controlY = maxControlY;
        // A default of -1 is opaque white as an ARGB int.
        backColor = arr.getColor(StyleableRes.SpringRopeView_back_color, -1);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
        path.reset();
        // The path runs down the left side, across the bottom and up the right side, then curves
        // back to the start, which closes the fill.
        path.moveTo(0, linePosition);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, linePosition);
        path.quadTo(halfWidth, controlY, 0, linePosition);
        canvas.drawPath(path, paint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        halfWidth = width / 2;
        halfHeight = height / 2;
    }

    public void startSpring() {
        // Each start resets to the deepest sag, so the animation always begins from the full
        // amplitude.
        controlY = maxControlY;
        ValueAnimator springAnimator = ValueAnimator.ofInt(controlY, linePosition);
        springAnimator.addUpdateListener(new SpringRopeUpdateListener(this));
        springAnimator.addListener(new SpringRopeEndListener(this));
        springAnimator.setDuration(amplitudeTime);
        SpringInterpolator impl = new SpringInterpolator();
        // The factor is pi times the amplitude count, so a count of 5 gives about 15.71.
        impl.setFactor((float) (Math.PI * amplitudeCount));
        springAnimator.setInterpolator(impl);
        springAnimator.start();
    }

    //设置水波高度
    public void setSpringPosition(float value) {
        // A value of 0 gives linePosition and 1 gives maxControlY, the same linear mapping that
        // startSpring animates between.
        controlY = (int) ((maxControlY - linePosition) * value + linePosition);
        postInvalidate();
    }

    public long getAmplitudeTime() {
        return amplitudeTime;
    }

    /**
     * Stays null until setSpringListener is called.
     */
    ViewCallback listener;

    public void setSpringListener(ViewCallback listener) {
        this.listener = listener;
    }
}
