/*
 * Progress bar that paints a mirrored two-colour gradient, shifted by offsetX and clipped to the
 * filled fraction of its width, and schedules a tick after each draw.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.daldato.lazyswipe.ColorResources;
import com.daldato.lazyswipe.util.DisplayUtils;

public class CommonProgressbar extends ImageView {

    private int progress = 0;
    private int max = 100;
    private int viewWidth;
    private int viewHeight;
    private Paint paint;

    public CommonProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // The gradient spans a third of the screen width and mirrors to fill the rest of the view.
        paint.setShader(new LinearGradient(0, 0, screenWidth / 3, 0, new int[] { context.getResources().getColor(
                ColorResources.swipe_commonPrograssBar1), context.getResources().getColor(
                ColorResources.swipe_commonPrograssBar2) }, null, Shader.TileMode.MIRROR));
    }

    int offsetX;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Integer maths multiplies before dividing; for example progress 50, max 100 and width 400
        // clip at 200 px.
        canvas.clipRect(0, 0, getProgress() * viewWidth / max, viewHeight);
        canvas.translate(offsetX, 0);
        canvas.drawPaint(paint);
        // Each draw posts another tick 50 ms later, keeping the bar on a repeating cycle while it
        // is drawn.
        postDelayed(new ProgressTickRunnable(this), 50);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps into 0..max before redrawing; setMax performs no such check.
        if (progress > max) {
            this.progress = max;
        } else if (progress < 0) {
            this.progress = 0;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }
}
