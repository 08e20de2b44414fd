/*
 * Draws three stroked chevrons followed by a hint text, both painted through one mirrored linear
 * gradient. A 1600 ms linear animator slides that gradient across to give a shimmer. Dimensions
 * are converted from dp in initView. onMeasure fixes the view size, and onSizeChanged builds the
 * chevron paths, the gradient and the text origin. onDraw strokes the paths and then fills the
 * text. start runs the animator, each finished pass posts a delayed message to the handler, and
 * reset or release stop it.
 */
package com.lemon.sweetcandy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.lemon.sweetcandy.StyleableRes;
import com.lemon.sweetcandy.util.DisplayUtils;

public class SlideUnSweetHintView extends View {

    /**
     * These dimensions are static, so every instance rewrites them in initView with the same dp
     * conversions.
     */
    private static int strokeWidth;
    private static int chevronSpacing;
    private static int chevronHeight;
    private Rect textBounds;
    private Paint p;
    private Path[] paths;
    private Matrix m;
    /**
     * Package-visible for GradientUpdateListener; null until the view first gets a size.
     */
    Shader shader;
    /**
     * Set by start and cleared by reset and release; HintRepeatListener repeats only while it is
     * true.
     */
    boolean running;
    private ValueAnimator animator;
    private int contentWidth;
    private int viewW;
    private int viewH;
    private static int textPadding;
    private Paint.FontMetrics fm;
    private static int defaultTextSize;
    private int textX = 0;
    private int textY = 0;
    private static int chevronOffset;
    /**
     * Gradient stops run from mostly opaque white (alpha 0xe6) at the start to faint white (alpha
     * 0x30) from 30 percent onward.
     */
    private static final float[] POSITIONS = new float[]{0.0f, 0.3f, 1.0f};
    private static final int[] COLORS = new int[]{0xe6ffffff, 0x30ffffff, 0x30ffffff};
    private Context context;
    /**
     * Package-visible so HintRepeatListener can queue the repeat; release sets it to null.
     */
    SlideHintHandler handler;

    public SlideUnSweetHintView(Context context) {
        super(context);
        initView(context, null);
    }

    public SlideUnSweetHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    /**
     * Runs from both constructors. The paint starts with stroke settings for the chevrons, and the
     * text size, color and typeface are applied afterwards.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        handler = new SlideHintHandler(this);
        strokeWidth = DisplayUtils.dipToPx(this.context, 1);
        chevronSpacing = DisplayUtils.dipToPx(this.context, 10);
        chevronHeight = DisplayUtils.dipToPx(this.context, 18);
        textPadding = DisplayUtils.dipToPx(this.context, 8);
        defaultTextSize = DisplayUtils.dipToPx(this.context, 22);
        chevronOffset =  DisplayUtils.dipToPx(this.context, 14);
        p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(strokeWidth);
        p.setStyle(Paint.Style.STROKE);
        m = new Matrix();
        // Filled by updateChevrons; drawChevrons skips entries that are still null.
        paths = new Path[3];
        // One pass moves the gradient fraction from 0 to 1 at constant speed over 1600 ms.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1600);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new GradientUpdateListener(this));
        animator.addListener(new HintRepeatListener(this));
        textBounds = new Rect();
        p.setStyle(Paint.Style.FILL);
        // Without attributes the text stays null and the size is 20 sp. With attributes, the size
        // defaults to 22 dp in pixels and the color to opaque white.
        if (attrs == null) {
            p.setTextSize(DisplayUtils.spToPx(this.context, 20));
            p.setColor(0xffffffff);
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    StyleableRes.SlideUnSweetHintView);
            text = typedArray
                    .getString(StyleableRes.SlideUnSweetHintView_hintText);
            float textSize = typedArray.getDimension(
                    StyleableRes.SlideUnSweetHintView_hintTextSize,
                    defaultTextSize);
            int textColor = typedArray.getColor(
                    StyleableRes.SlideUnSweetHintView_hintTextColor,
                    0xffffffff);
            typedArray.recycle();
            p.setTextSize(textSize);
            p.setColor(textColor);
        }
        p.setTypeface(TypefaceHelper.getTypeface(this.context,
                TypefaceHelper.FONT_LIGHT));
        fm = p.getFontMetrics();
        // With no text the bounds stay empty, which later skips both the text origin and the text
        // drawing.
        if (!TextUtils.isEmpty(text)) {
            p.getTextBounds(text, 0, text.length(), textBounds);
        }
    }
    private String text;
    // Shifts the shimmer gradient horizontally according to the animation progress.
    final void setGradientPositionByProgress(float per) {
        // With contentWidth 216 and chevronOffset 28, a progress of 0.5 shifts the gradient by 244
        // × 0.5 × 3 = 366 pixels. A full pass moves it three times the gradient's half-width.
        float dx = (contentWidth + chevronOffset) * per * 3;
        m.setTranslate(dx, 0);
    }
    /**
     * Lays out from the measured viewW and viewH rather than the size passed in, and does nothing
     * when both are zero.
     */
    private void updateChevrons(int w, int h) {
        if (w != 0 || h != 0) {
            int textWidth = textBounds.width();
            // With positive dimensions the guard holds, so contentWidth is the text width plus
            // textPadding, e.g. 200 + 16 = 216.
            contentWidth = (textWidth + chevronSpacing + strokeWidth * 3) > 0 ? textWidth
                    + textPadding : 0;
            // Centres the content, then shifts left by chevronOffset; viewW 600 with contentWidth
            // 216 and offset 28 gives left 164.
            int left = (viewW - contentWidth) / 2 - chevronOffset;
            int top = (viewH - chevronHeight) / 2;
            for (int i = 0; i < 3; i++) {
                Path path = new Path();
                // Each chevron goes from its top corner to a tip one spacing to the right at mid
                // height, then back down. Each one starts a spacing after the previous, so the
                // last tip ends three spacings from left.
                path.moveTo(left + i * chevronSpacing, top);
                path.lineTo(left + chevronSpacing + i * chevronSpacing,
                        top + chevronHeight / 2);
                path.lineTo(left + i * chevronSpacing, top + chevronHeight);
                paths[i] = path;
            }
            int offset = contentWidth + chevronOffset;
            // The gradient spans offset pixels either side of left and mirrors beyond that, so the
            // translation can slide it without running out.
            shader = new LinearGradient(
                    left - offset,
                    0,
                    left + offset, 0,
                    COLORS, POSITIONS, Shader.TileMode.MIRROR);
            p.setShader(shader);
            if (textBounds.width() > 0 && textBounds.height() > 0) {
                // textX starts the glyphs textPadding past the last chevron tip, subtracting
                // textBounds.left so the ink begins exactly there. textY centres the ink; e.g.
                // viewH 60, height 30 and top -24 give a baseline of 39.
                textX = left + chevronSpacing * 3 + textPadding - textBounds.left;
                textY = (viewH - textBounds.height()) / 2 - textBounds.top;
            }
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateChevrons(w, h);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Any mode other than EXACTLY ignores the given size. With text 200, padding 16, offset
        // 28, spacing 20 and stroke 2, the width is 200 + 16 + 2 × max(28, 32) + 4 = 284.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewW = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            int textWidth = textBounds.width();
            viewW = (textWidth + chevronSpacing * 3) > 0 ? textWidth
                    + textPadding
                    + 2 * Math.max(chevronOffset, chevronSpacing * 3 - chevronOffset)
                    + strokeWidth * 2 : 0;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            viewH = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Tall enough for the larger of the chevron height and the text ink.
            viewH = Math.max(chevronHeight, textBounds.height());
        }
        setMeasuredDimension(viewW, viewH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChevrons(canvas);
        drawHintText(canvas);

    }

    /**
     * Expects the shader built in updateChevrons. The stroke settings are restored on each draw
     * because drawHintText leaves the paint in FILL style, and the local matrix carries the latest
     * gradient shift.
     */
    private void drawChevrons(Canvas canvas) {
        shader.setLocalMatrix(m);
        p.setShader(shader);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(strokeWidth);
        for (Path path : paths) {
            if (path != null) {
                canvas.drawPath(path, p);
            }
        }
    }

    private void drawHintText(Canvas canvas) {
        // Zero height means no text was measured, which includes the null-text case.
        if (textBounds.height() == 0) {
            return;
        }
        p.setStyle(Paint.Style.FILL);
        canvas.drawText(text, textX, textY, p);
    }


    public void release() {
        // running is cleared before cancel so the end callback that cancel triggers does not queue
        // a repeat; afterwards the handler is null.
        running = false;
        handler.removeCallbacksAndMessages(null);
        animator.cancel();
        handler = null;
    }

    public void start() {
        // running is set first so the end listener sees it, and the check keeps a pass already in
        // progress from restarting.
        running = true;
        if (!animator.isRunning()) {
            animator.start();
        }
    }
    public void reset() {
        // Clearing running before cancel keeps the end callback from scheduling a repeat, and
        // removing messages drops one already queued.
        running = false;
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        // Moves the gradient back to its start without invalidating, so the change appears on the
        // next draw.
        setGradientPositionByProgress(0);
    }
}
