/*
 * Draws a dial gauge from four stacked bitmaps: a background ring, a highlighted ring clipped to a
 * wedge, a centre image and a rotating needle, with two labels below. onMeasure picks a scale from
 * the centre bitmap's size. onSizeChanged turns that scale into a centre point and one rectangle
 * per bitmap, and onDraw paints into those rectangles. setInstrumentPercent maps a fraction to an
 * angle out of END_ANGLE and redraws, so the wedge and the needle move together.
 */
package com.norroro.memorybooster.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tools.clean.memorybooster.R;

/**
 * 用于绘制仪表盘的控件
 */
public class InstruPanelView extends View {

    /** 大的背景条 **/
    private Bitmap downBitmap = null;

    /** 变化背景条 **/
    private Bitmap upBitmap = null;

    /** 指示标 **/
    private Bitmap indicatorBitmap = null;

    /** 中心图片 **/
    private Bitmap centerBitmap = null;

    /** 变化背景区域 **/
    private RectF upRect;

    /** 背景区域 **/
    private RectF downRect;

    /** 指示标区域 **/
    private RectF indicatorRect;

    /** 中心图形 区域 **/
    private RectF centerRect;

    /**
     * Pivot for every rectangle, for the wedge and for the needle rotation. Both values are set in
     * onSizeChanged.
     */
    private float centerX;
    private float centerY;

    /**
     * 刻度盘的总角度
     */
    private static final float END_ANGLE = (float) 251.6;

    /**
     * Current needle angle in degrees, equal to END_ANGLE times the percent. It starts at
     * END_ANGLE, so the gauge reads full until a percent is set.
     */
    private float sweepAngle = END_ANGLE;

    /** 前面的text，显示的是文字 **/
    private String slowLabel;

    /** 后面的text **/
    private String fastLabel;

    private Paint textPaint = new Paint();

    /**
     * Label width and baseline, recomputed in onSizeChanged because both depend on the scaled ring
     * height.
     */
    private float fastTextWidth = 0;
    
    private float textY = 0;

    Path arcPath;

    /**
     * Bitmap-to-view scale chosen in onMeasure. onSizeChanged reads it, so measurement has to
     * happen first.
     */
    float scale = 1.0f;
    
    /**
     * Adds the anti-alias and bitmap-filter flags to every draw, so bitmaps drawn with a null
     * paint are smoothed when scaled.
     */
    PaintFlagsDrawFilter drawFilter;

    public InstruPanelView(Context context) {
        super(context);
        init();
    }

    public InstruPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstruPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each rectangle is its bitmap's size times scale, centred on (centerX, centerY). With
        // scale 2, a 100x80 bitmap spans 200x160 around the centre.
        centerY = scale * (float) centerBitmap.getWidth() / 2;
        centerX = w / 2;
        Log.i("Test", "scale" + scale + "," + w + "," + h);
        downRect = new RectF(centerX - downBitmap.getWidth() * scale / 2,
                centerY - downBitmap.getHeight() * scale / 2f,
                centerX + downBitmap.getWidth() * scale / 2f,
                centerY + downBitmap.getHeight() * scale / 2f);
        indicatorRect = new RectF(centerX - indicatorBitmap.getWidth() * scale / 2f, centerY - indicatorBitmap.getHeight()
                * scale / 2f,
                centerX + indicatorBitmap.getWidth() * scale / 2f,
                centerY + indicatorBitmap.getHeight() * scale / 2f);
        upRect = new RectF(centerX - upBitmap.getWidth() * scale / 2f, centerY - upBitmap.getHeight() * scale / 2f,
                centerX + upBitmap.getWidth() * scale / 2f,
                centerY + upBitmap.getHeight() * scale / 2f);
        // The centre image is anchored by its width. Its top is centerY minus half its scaled
        // width, which is 0 here, and its bottom adds the full scaled height.
        centerRect = new RectF(centerX - centerBitmap.getWidth() * scale / 2f,
                centerY - centerBitmap.getWidth() * scale / 2f,
                centerX + centerBitmap.getWidth() * scale / 2f,
                centerY - centerBitmap.getWidth() * scale / 2f + centerBitmap.getHeight() * scale);
        // Labels sit 3/8 of the ring height below the centre, with text 1/18 of that height. The
        // fast label's width is kept so onDraw can right-align it.
        textY = centerY + upRect.height() * 3.0f / 8.0f;
        textPaint.setTextSize(upRect.height() / 18.0f);
        fastTextWidth = textPaint.measureText(fastLabel);
    }

    private void init() {
        downBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.instru_panel_down);
        upBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.instru_panel_up);
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.instru_panel_indicator);
        centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.instru_panel_center);
        arcPath = new Path();
        slowLabel = getResources().getString(R.string.home_instru_panel_slow);
        fastLabel = getResources().getString(R.string.home_instru_panel_fast);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff888888);
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG); 
        // Renders this view on a software layer, so the path clip in drawUpArc runs through the
        // software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each scale is the view size divided by the centre bitmap's size, and the smaller one
        // wins so the whole image fits. For a 400x300 bitmap with exact specs of 800x900,
        // widthScale is 2 and heightScale is 3, giving scale 2 and an 800x900 view. An AT_MOST
        // width of 800 would instead give 400x300 at scale 1.
        float widthScale = 1f * MeasureSpec.getSize(widthMeasureSpec) / centerBitmap.getWidth();
        float heightScale = 1f * MeasureSpec.getSize(heightMeasureSpec) / centerBitmap.getHeight();

        if (widthScale > heightScale) {
            // 需要根据偏小的scale来，否则有可能被遮挡
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && heightScale > 1.0f) {
                // 如果是非精准模式，并且计算出的缩放大于1，则按原图大小显示
                setMeasuredDimension(centerBitmap.getWidth(), centerBitmap.getHeight());
                scale = 1.0f;
            } else {
                scale = heightScale;
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.getSize(heightMeasureSpec));
            }
        } else {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && widthScale > 1.0f) {
                setMeasuredDimension(centerBitmap.getWidth(), centerBitmap.getHeight());
                scale = 1.0f;
            } else {
                scale = widthScale;
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.getSize(heightMeasureSpec));
            }
        }
    }
    
    /**
     * Clips the up bitmap to a wedge whose arc on downRect starts at 90°, which is straight down
     * because angles run clockwise from 3 o'clock. The arc sweeps 54.2° + sweepAngle, so it ends
     * at 144.2° for percent 0, at 270° (straight up) for 0.5 and at 395.8° (that is, 35.8°) for 1.
     * save/restore keeps the clip from affecting later draws.
     */
    private void drawUpArc(Canvas canvas) {
        arcPath.reset();
        arcPath.moveTo(centerX, centerY);
        arcPath.lineTo(centerX, getHeight());
        arcPath.addArc(downRect, 90, 90 + sweepAngle - 35.8f);
        arcPath.lineTo(centerX, centerY);
        arcPath.close();
        canvas.save();
        canvas.clipPath(arcPath);
        canvas.drawBitmap(upBitmap, null, upRect, null);
        canvas.restore();
    }

    /**
     * Rotates about the centre by sweepAngle - 125.8°. That is -125.8° at percent 0, 0° at 0.5 and
     * +125.8° at 1, tracking the far edge of the wedge drawn in drawUpArc.
     */
    private void drawIndicator(Canvas canvas) {
        canvas.save();
        canvas.rotate(sweepAngle - 90 - 35.8f, centerX, centerY);
        canvas.drawBitmap(indicatorBitmap, null, indicatorRect, null);
        canvas.restore();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        // Paint order sets the layering: ring, clipped highlight, centre image, then needle, so
        // the needle ends up on top.
        canvas.drawBitmap(downBitmap, null, downRect, null);
        drawUpArc(canvas);
        canvas.drawBitmap(centerBitmap, null, centerRect, null);
        // 绘制指针
        drawIndicator(canvas);
        // The slow label starts at the centre image's left edge. The fast label ends at that
        // image's right edge, found by subtracting its measured width.
        canvas.drawText(slowLabel, centerX - centerRect.width() / 2f, textY, textPaint);
        canvas.drawText(fastLabel, centerX + centerRect.width() / 2f - fastTextWidth, textY,
                textPaint);
    }
    
    /**
     * The percent is not clamped: 1.2 gives 301.92°, which turns the needle and the wedge past the
     * end of the dial.
     */
    public void setInstrumentPercent(float percent) {
        this.sweepAngle = END_ANGLE * percent;
        // 重新绘制
        invalidate();
    }
    
    /**
     * Inverse of setInstrumentPercent; it returns 1 until a percent has been set.
     */
    public float getInstrumentPercent() {
        return sweepAngle / END_ANGLE;
    }
}
