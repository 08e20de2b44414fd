/*
 * Draws a CPU cooler animation whose phase is picked in onDraw from the AnimationState set through
 * setState. The phases are a rotating sweep scan with text, a fade-out at scan end, a static idle
 * frame, a cooling countdown with a spinning fan and ring color crossfades, and a protection-time
 * countdown. Each animated phase calls postInvalidate at the end of a frame to request the next,
 * and stops by returning without posting. Sizes and shaders come from onSizeChanged; bitmaps,
 * paints and dimensions come from initResources. Completion is reported through a weakly held
 * CpuAnimationListener: onScanFinished after the scan fade, and onCoolingFinished after cooling or
 * protection time.
 */
package com.duapps.view.landingpage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.duapps.utils.FontUtils;
import com.duapps.scene.ColorRes;
import com.duapps.scene.DimenRes;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.StringRes;

import java.lang.ref.WeakReference;

/**
 * 实现Cpu扫描的动画.
 */
public class CpuAnimatorView extends View {
    private static final Typeface primaryTypeface = FontUtils.getTypeface(2);
    private static final Typeface secondaryTypeface = FontUtils.getTypeface(1);
    private int centerX;
    private int centerY;
    private Bitmap blackLinesBitmap;
    private Bitmap fanBitmap;
    private Bitmap finishBitmap;
    private Paint ringPaint = new Paint();
    private Paint bitmapPaint;
    private Paint plainPaint;

    /**
     * Ring fill colors, used as purple for normal, red for overheated and blue for cooled.
     * drawRingCrossfade changes their alpha, and that alpha stays set for later draws.
     */
    private Paint purplePaint = new Paint(), redPaint = new Paint(), bluePaint = new Paint();
    private Paint cutoutPaint = new Paint(), maskPaint = new Paint(), temperaturePaint = new Paint(),
            scanTextPaint = new Paint(), textPaint = new Paint(), accentTextPaint = new Paint();
    private RectF ringRect = new RectF();
    private Matrix ringMatrix = new Matrix();
    /**
     * Sweep gradient colors. The first pair goes from a low-alpha to an opaque form of one color
     * for the scan light. The second goes from zero alpha to opaque white and is used as a mask
     * over the grid.
     */
    private int[] sweepColors = {0x223340F3, 0xFF3340F3}, sweepColors2 = {0x000000, 0xffffffff};
    private Shader sweepShader, sweepShader2;

    private int blackLinesWidth, blackLinesHeight;
    private int fanWidth, fanHeight, fanHalfWidth, fanHalfHeight;
    private int finishWidth, finishHeight, finishHalfWidth, finishHalfHeight;
    private int textX, textY, textWidth;
    private int textSize, tempMargin, purpleColor, textColor, secondaryTextColor;
    private String scanningMessage;

    private Bitmap outerRingOneBitmap; // 外圈图片1
    private Bitmap outerRingTwoBitmap; // 外圈图片2
    private Bitmap whiteLinesBitmap; // 白色栅格图片
    private int viewWidth, viewHeight; // 自控件的宽度 高度
    private int outerRingOneWidth, outerRingOneHeight; // 外圈图片1的宽度 高度
    private int outerRingTwoWidth, outerRingTwoHeight; // 外圈图片2的宽度 高度

    private int fanRotation = 0; // 风扇旋转的角度
    /**
     * In the cooling and protection phases this is the clip inset. It shrinks by one pixel per
     * frame from shineLineWidth to zero; initDimensions replaces the initial 100.
     */
    private int scanRadius = 100;// 扫蓝光的宽度
    private boolean hasStarted = false;// 是否已经开始

    /**
     * firstFrame and scanEndFirstFrame latch the start times of the scan and of its fade on their
     * first drawn frame. They are only ever cleared, never set back.
     */
    private AnimationState state = AnimationState.SCANNING;// 状态
    private boolean firstFrame = true;// 是否是第一帧
    private boolean scanEndFirstFrame = true;
    private boolean overHeated;// 是否过热
    private int ringAngle = 0;// 扫描光旋转的角度
    private boolean coolDownFinished = false;
    private long scanStartTime, scanEndTime;// 扫描开始的时间，停止的时间
    private int layerIdOne, layerIdTwo;
    /**
     * Picks the ring color in drawCoolingDown. At 0 the warning or normal color shows, at 1 it
     * crossfades to blue, and from 2 on the ring is blue and the phase may finish.
     */
    private int cycleCount = 0; // 冷却动画已完成的轮数

    /**
     * PorterDuff.Mode.SRC_IN——取两层绘制的交集，显示上层
     */
    private PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * PorterDuff.Mode.DST_IN——取两层绘制的交集，显示下层
     */
    private PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private int shineLineWidth;// 扫蓝光的宽度
    /**
     * Keeps onScanFinished from firing more than once for this view.
     */
    private boolean listenerNotified = false;
    private WeakReference<CpuAnimationListener> listenerRef;
    private int alpha = 255;
    private float scale = 1.0f;
    private Resources resources;

    private Matrix fanMatrix;

    private int roundRectRadius;

    /**
     * Only the two-argument constructor calls initResources; this one leaves bitmaps, dimensions
     * and most paints unset.
     */
    public CpuAnimatorView(Context context) {
        super(context);
    }

    public CpuAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    /**
     * The centre and both shaders depend on the view size, so they are rebuilt here. ringRect is
     * the grid bitmap's bounds centred in the view. For example, a 200x200 view with a 120x80 grid
     * gives left 40, top 60, right 160 and bottom 140.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth >> 1;
        centerY = viewHeight >> 1;
        // With stops 0.6 and 1.0 the first color holds for the first 60% of the turn, then blends
        // into the second. The brightest edge therefore trails the rotation set later by
        // ringMatrix.
        sweepShader = new SweepGradient(centerX, centerY, sweepColors, new float[]{0.6f, 1.0f});
        sweepShader2 = new SweepGradient(centerX, centerY, sweepColors2, new float[]{0.6f, 1.0f});
        ringRect.left = centerX - blackLinesWidth / 2;
        ringRect.top = centerY - blackLinesHeight / 2;
        ringRect.right = centerX + blackLinesWidth / 2;
        ringRect.bottom = centerY + blackLinesHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // SCANNING and SCAN_END share drawScanning, which tells them apart by state and elapsed
        // time. ROTATE draws one static frame and posts nothing further.
        switch (state) {
        case SCANNING:
        case SCAN_END:
            drawScanning(canvas);
            break;
        case ROTATE:
            drawIdle(canvas);
            break;
        case COOLING:
            drawCoolingDown(canvas);
            break;
        case PROTECT_TIME:
            drawProtectTime(canvas);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Order matters here: initDimensions must run before the text paints read textSize and
     * textColor. Each drawable is cast to BitmapDrawable, so these resources must be bitmaps.
     */
    private void initResources() {
        resources = getResources();
        // 外圈图片1
        outerRingOneBitmap = ((BitmapDrawable) resources
                .getDrawable(DrawableRes.ds_cpucooler_outterline_ring1)).getBitmap();
        outerRingOneWidth = outerRingOneBitmap.getWidth();
        outerRingOneHeight = outerRingOneBitmap.getHeight();
        // 外圈图片2
        outerRingTwoBitmap = ((BitmapDrawable) resources
                .getDrawable(DrawableRes.ds_cpucooler_outterline_ring2)).getBitmap();
        outerRingTwoWidth = outerRingTwoBitmap.getWidth();
        outerRingTwoHeight = outerRingTwoBitmap.getHeight();
        // 栅格图片
        blackLinesBitmap = ((BitmapDrawable) resources
                .getDrawable(DrawableRes.ds_cpucooler_lines_black)).getBitmap();
        whiteLinesBitmap = ((BitmapDrawable) resources
                .getDrawable(DrawableRes.ds_cpucooler_lines_white)).getBitmap();
        blackLinesWidth = blackLinesBitmap.getWidth();
        blackLinesHeight = blackLinesBitmap.getHeight();
        // 风扇
        fanBitmap = ((BitmapDrawable) resources
                .getDrawable(DrawableRes.ds_cpucooler_fan)).getBitmap();
        fanWidth = fanBitmap.getWidth();
        fanHeight = fanBitmap.getHeight();
        fanHalfWidth = fanWidth / 2;
        fanHalfHeight = fanHeight / 2;
        // 对勾图片
        finishBitmap = ((BitmapDrawable) resources
                .getDrawable(DrawableRes.ds_cpu_cooler_finish)).getBitmap();
        finishWidth = finishBitmap.getWidth();
        finishHeight = finishBitmap.getHeight();
        finishHalfWidth = finishWidth / 2;
        finishHalfHeight = finishHeight / 2;

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        fanMatrix = new Matrix();


        initDimensions();

        purplePaint.setColor(resources.getColor(ColorRes.cpu_cool_purple_background));
        redPaint.setColor(resources.getColor(ColorRes.cpu_cool_red_background));
        bluePaint.setColor(resources.getColor(ColorRes.cpu_cool_blue_background));

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        plainPaint = new Paint();

        textPaint.setTypeface(primaryTypeface);

        temperaturePaint.setTextSize(
                resources.getDimensionPixelSize(DimenRes.cpu_scan_end_temperature_text_size));
        temperaturePaint.setColor(textColor);
        temperaturePaint.setAntiAlias(true);
        temperaturePaint.setTypeface(secondaryTypeface);

        scanTextPaint.setTextSize(textSize);
        scanTextPaint.setColor(textColor);
        scanTextPaint.setAntiAlias(true);
        scanTextPaint.setTypeface(secondaryTypeface);

        accentTextPaint.setTextSize(textSize);
        accentTextPaint.setColor(secondaryTextColor);
        accentTextPaint.setAntiAlias(true);
        accentTextPaint.setTypeface(secondaryTypeface);
    }

    private void initDimensions() {
        textSize = resources.getDimensionPixelSize(DimenRes.cpu_scan_text_size);
        tempMargin = resources.getDimensionPixelSize(DimenRes.cpu_temperature_margin_size);
        roundRectRadius = resources.getDimensionPixelSize(DimenRes.round_rect_degree);
        shineLineWidth = resources.getDimensionPixelSize(DimenRes.shine_line_width);
        // scanRadius starts at shineLineWidth, the length in frames of one countdown pass.
        scanRadius = shineLineWidth;

        purpleColor = resources.getColor(ColorRes.cpu_cool_purple_background);
        textColor = resources.getColor(ColorRes.cpu_scan_text_color);
        secondaryTextColor = resources.getColor(ColorRes.cpu_scan_text_color);

        scanningMessage = getResources().getString(StringRes.cpu_scanning_msg);
    }

    /**
     * 设置冷却是否完成.
     *
     * @param coolDownFinished 冷却是否完成
     */
    public void setCoolDownFinished(boolean coolDownFinished) {
        this.coolDownFinished = coolDownFinished;
    }

    /**
     * 更改动画状态.
     *
     * @param state 目标状态
     */
    public void setState(AnimationState state) {
        // postInvalidate may be called from any thread; it schedules the frame that begins the new
        // phase.
        this.state = state;
        postInvalidate();
    }

    /**
     * 保存cpu过热状态.
     * @param overHeated 是否过热
     */
    public void setOverHeated(boolean overHeated) {
        this.overHeated = overHeated;
    }

    public void setCpuAnimationListener(CpuAnimationListener listener) {
        // Only a weak reference is held, so the caller must keep the listener reachable or
        // callbacks stop arriving.
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * 绘制静止的栅格和风扇.
     *
     * @param canvas 画布
     */
    public void drawIdle(Canvas canvas) {
        // A single static frame: outer ring two, a red or purple ring depending on overheat, the
        // grid and an unrotated fan.
        drawOuterRingTwo(canvas);
        if (overHeated) {
            drawRing(canvas, redPaint);//温度过高
        } else {
            drawRing(canvas, purplePaint);
        }
        // 绘制栅格
        canvas.drawBitmap(blackLinesBitmap, centerX - blackLinesWidth / 2,
                centerY - blackLinesHeight / 2, ringPaint);

        canvas.drawBitmap(fanBitmap, centerX - fanWidth / 2, centerY - fanHeight / 2,
                bitmapPaint);
    }


    /**
     * 扫描状态下绘制cpu扫描相关的view.
     * @param canvas 画布
     */
    private void drawScanning(Canvas canvas) {
        // The start time comes from the first frame drawn, not from when the state was set.
        if (firstFrame) {
            firstFrame = false;
            scanStartTime = SystemClock.elapsedRealtime();
        }

        // The scan lasts at least 2000 ms. Before that even SCAN_END keeps drawing the rotating
        // scan, and in SCANNING it rotates with no end.
        if (SystemClock.elapsedRealtime() - scanStartTime < 2000
                || state == AnimationState.SCANNING) {
            drawRotating(canvas);
            drawScanText(canvas, 1.0f); // 至少扫描2秒
        } else {
            if (state == AnimationState.SCAN_END) {
                if (scanEndFirstFrame) {
                    scanEndFirstFrame = false;
                    scanEndTime = SystemClock.elapsedRealtime();
                }
                // 文字在0.2秒内、颜色在0.35秒内渐渐消失
                long currentTime = SystemClock.elapsedRealtime();
                long duration = currentTime - scanEndTime;
                // duration is below 200 or 350 inside the branches that use these values. At 100
                // ms, textAlpha is 1 - 100/200 = 0.5 and ringAlpha is 1 - 100/350 ≈ 0.71.
                // ringAlpha only matters when overHeated, fading purple into red; at 0 the ring is
                // fully red.
                float textAlpha =
                        1f - (int) ((duration) % 200) / 200f;

                float ringAlpha =
                        1f - (int) ((duration) % 350) / 350f;
                if (duration < 200) {
                    drawScanEnd(canvas, ringAlpha);
                    drawScanText(canvas, textAlpha);
                } else if (duration < 350) {// 这里渐渐消失
                    drawScanEnd(canvas, ringAlpha);
                } else {
                    drawScanEnd(canvas, 0.0f);

                    if (!listenerNotified) {
                        CpuAnimationListener listener =
                                listenerRef != null ? listenerRef.get() : null;
                        if (listener != null) {
                            listener.onScanFinished();
                        }
                        listenerNotified = true;
                    }
                    // Returning without postInvalidate ends the frame loop once the fade is over.
                    return;
                }
            }
        }

        postInvalidate();
    }

    /**
     * 绘制CPU扫描时旋转的view.
     *
     * @param canvas 画布
     */
    private void drawRotating(Canvas canvas) {
        // Draws the scan light in two offscreen layers. The first layer draws the rotated sweep in
        // the ring round rect, then uses SRC_IN to keep it only where the circle of radius centerX
        // overlaps it. The second draws the white sweep circle, then uses DST_IN to keep it only
        // under the black grid's pixels, so the grid lights up where the beam passes.
        drawOuterRingOne(canvas);
        drawRing(canvas, purplePaint); // 保持不变
        canvas.drawBitmap(whiteLinesBitmap, centerX - blackLinesWidth / 2,
                centerY - blackLinesHeight / 2, purplePaint);
        // This clip is not saved or restored here, so it also limits the scan text drawn later in
        // the same frame.
        canvas.clipRect(ringRect);
        ringMatrix.setRotate(ringAngle, centerX, centerY);
        // At 5 degrees per frame the sweep makes one full turn every 72 frames.
        ringAngle += 5; // 得出角度 重新绘制
        layerIdOne = canvas.saveLayer(0.0f, 0.0f, viewWidth, viewHeight, null,
                Canvas.ALL_SAVE_FLAG);
        sweepShader.setLocalMatrix(ringMatrix);
        cutoutPaint.setShader(sweepShader);
        canvas.drawRoundRect(ringRect, roundRectRadius, roundRectRadius, cutoutPaint);
        cutoutPaint.setXfermode(srcInXfermode);
        canvas.drawCircle(centerX, centerY, centerX, cutoutPaint);
        cutoutPaint.setXfermode(null);
        canvas.restoreToCount(layerIdOne);
        layerIdTwo = canvas.saveLayer(0.0f, 0.0f, viewWidth, viewHeight, null,
                Canvas.ALL_SAVE_FLAG);
        sweepShader2.setLocalMatrix(ringMatrix);
        maskPaint.setShader(sweepShader2);
        canvas.drawCircle(centerX, centerY, centerX, maskPaint);
        maskPaint.setXfermode(dstInXfermode);
        canvas.drawBitmap(blackLinesBitmap, centerX - blackLinesWidth / 2,
                centerY - blackLinesHeight / 2, maskPaint);
        maskPaint.setXfermode(null);
        canvas.restoreToCount(layerIdTwo);
    }

    /**
     * Static end-of-scan frame. The ring crossfades purple to red only when overheated, and the
     * grid reuses maskPaint, whose xfermode was reset after the last scan frame.
     */
    private void drawScanEnd(Canvas canvas, float alpha) {
        drawOuterRingOne(canvas);
        if (overHeated) {
            drawRingCrossfade(canvas, purplePaint, redPaint, alpha);
        } else {
            drawRing(canvas, purplePaint);
        }
        canvas.drawBitmap(blackLinesBitmap, centerX - blackLinesWidth / 2,
                centerY - blackLinesHeight / 2, maskPaint);
    }

    private void drawRing(Canvas canvas, Paint paint) {
        canvas.drawRoundRect(ringRect, roundRectRadius, roundRectRadius,
                paint);
    }

    /**
     * Draws the same round rect twice with opposite alphas. For example, alpha 0.25 gives paint1
     * an alpha of 63 and paint2 an alpha of 191.
     */
    private void drawRingCrossfade(Canvas canvas, Paint paint1, Paint paint2, float alpha) {
        paint1.setAlpha((int) (alpha * 255));
        canvas.drawRoundRect(ringRect, roundRectRadius, roundRectRadius, paint1);
        paint2.setAlpha((int) ((1f - alpha) * 255));
        canvas.drawRoundRect(ringRect, roundRectRadius, roundRectRadius, paint2);
    }

    /**
     * Centres the text on half its measured width, so a width of 90 at centerX 100 gives textX 55.
     * The y value is the baseline at centerY, so the glyphs sit above the centre.
     */
    private void drawScanText(Canvas canvas, float alpha) {
        textWidth = (int) textPaint.measureText(scanningMessage);

        textPaint.setAlpha((int) (255 * alpha));
        textX = centerX - (textWidth >> 1);
        textY = centerY;

        canvas.drawText(scanningMessage, textX, textY, textPaint);
    }

    private void drawCoolingDown(Canvas canvas) {
        // Each frame clips the canvas inset by scanRadius on every side, then shrinks the inset by
        // one. The visible area grows until a pass ends, at which point the inset resets and
        // cycleCount goes up.
        canvas.save();
        canvas.clipRect(scanRadius, scanRadius, canvas.getWidth() - scanRadius,
                canvas.getHeight() - scanRadius);
        drawOuterRingTwo(canvas);
        scanRadius--;

        if (scanRadius <= 0) {
            cycleCount++;
            scanRadius = shineLineWidth;
        }

        if (cycleCount == 0) {
            if (overHeated) {
                drawRing(canvas, redPaint);
            } else {
                drawRing(canvas, purplePaint);
            }
        } else if (cycleCount == 1) {
            // scanRadius has already been decremented here. With shineLineWidth 20 and scanRadius
            // 15, alpha = 1 - (5 % 20)/20 = 0.75, so the old color is still at 75%.
            float alpha = 1f - (float) ((shineLineWidth - scanRadius) % shineLineWidth)
                    / shineLineWidth;
            if (overHeated) {
                drawRingCrossfade(canvas, redPaint, bluePaint, alpha);
            } else {
                drawRingCrossfade(canvas, purplePaint, bluePaint, alpha);
            }
        } else {
            drawRing(canvas, bluePaint);
            // From the third pass on, once setCoolDownFinished(true) was called and a listener
            // reference exists, the listener is told. The method then returns before drawing the
            // grid and fan and without posting a frame; otherwise the blue passes repeat.
            if (coolDownFinished && listenerRef != null) {
                CpuAnimationListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onCoolingFinished();
                }
                // The inset is reset so that any later frame of this phase starts a fresh pass.
                scanRadius = shineLineWidth;
                canvas.restore();
                return;
            }
        }

        canvas.drawBitmap(blackLinesBitmap, centerX - blackLinesWidth / 2,
                centerY - blackLinesHeight / 2, ringPaint);
        drawFan(canvas);
        canvas.restore();
        postInvalidate();
    }

    /**
     * 绘制CPU保护时间的view.
     *
     * @param canvas 画布
     */
    private void drawProtectTime(Canvas canvas) {
        // Clips by the shrinking scanRadius inset, like drawCoolingDown, starting from whatever
        // inset the previous phase left. After a completed pass that inset is shineLineWidth.
        canvas.save();
        canvas.clipRect(scanRadius, scanRadius, canvas.getWidth() - scanRadius,
                canvas.getHeight() - scanRadius);
        drawOuterRingTwo(canvas);
        scanRadius--;

        // One countdown pass, then onCoolingFinished; that branch posts no other frame.
        if (scanRadius <= 0 && listenerRef != null) {
            scanRadius = shineLineWidth;
            CpuAnimationListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCoolingFinished();
            }
            canvas.restore();
        } else {
            drawRing(canvas, bluePaint);
            canvas.drawBitmap(blackLinesBitmap, centerX - blackLinesWidth / 2,
                    centerY - blackLinesHeight / 2, ringPaint);
            drawFan(canvas);
            canvas.restore();
            postInvalidate();
        }
    }

    /**
     * 绘制风扇.
     *
     * @param canvas 画布
     */
    private void drawFan(Canvas canvas) {
        // The fan is rotated about its own centre first, then moved so that centre lands on the
        // view's; the reverse order would pivot around the wrong point. At 15 degrees per call it
        // turns once every 24 frames.
        fanMatrix.reset();
        fanMatrix.postRotate(fanRotation, fanHalfWidth, fanHalfHeight);
        fanMatrix.postTranslate(centerX - fanHalfWidth, centerY - fanHalfHeight);

        fanRotation += 15;

        canvas.drawBitmap(fanBitmap, fanMatrix, bitmapPaint);
    }

    /**
     * 绘制外环1.
     *
     * @param canvas 画布
     */
    private void drawOuterRingOne(Canvas canvas) {
        canvas.drawBitmap(outerRingOneBitmap, centerX - outerRingOneWidth / 2,
                centerY - outerRingOneHeight / 2, ringPaint);
    }

    /**
     * 绘制外环2.
     *
     * @param canvas 画布
     */
    private void drawOuterRingTwo(Canvas canvas) {
        canvas.drawBitmap(outerRingTwoBitmap, centerX - outerRingTwoWidth / 2,
                centerY - outerRingTwoHeight / 2, bitmapPaint);
    }

}
