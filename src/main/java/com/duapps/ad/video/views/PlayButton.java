/*
 * Paints a button face from paths instead of an image: when the isPlay flag is set it fills a
 * triangle pointing right, otherwise two vertical bars. setChecked stores the flag and triggers a
 * redraw, and onDraw rebuilds the matching shape on a 100-unit grid scaled by the larger canvas
 * side.
 */
package com.duapps.ad.video.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.widget.Button;

public class PlayButton extends Button {

    /**
     * path and pathB hold the two bars and playPath the triangle; onDraw rewinds and rebuilds them
     * each frame rather than allocating new ones.
     */
    private final Path path = new Path();
    private final Path pathB = new Path();
    /**
     * Fill plus a 3-pixel round-capped stroke, so every shape spreads about half the stroke width
     * past its path.
     */
    private final Paint paint = new Paint() {
        {
            setStyle(Style.FILL_AND_STROKE);
            setStrokeCap(Paint.Cap.ROUND);
            setStrokeWidth(3);
            setAntiAlias(true);
            setColor(0xFFAFEEEE);
        }
    };
    private final Path playPath = new Path();
    private boolean isPlay = false;

    public PlayButton(Context context) {
        super(context);
        setClickable(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setChecked(boolean isPlay) {
        this.isPlay = isPlay;
        refreshDrawableState();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas.isHardwareAccelerated() && Build.VERSION.SDK_INT < 17) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // Example: a 120×120 canvas gives step 1.2, putting the triangle's tip at (99, 60.6).
        final float step = Math.max(canvas.getWidth(), canvas.getHeight()) / 100f;
        if (isPlay) {
            playPath.rewind();
            playPath.moveTo(26.5f * step, 15.5f * step);
            playPath.lineTo(26.5f * step, 84.5f * step);
            playPath.lineTo(82.5f * step, 50.5f * step);
            playPath.lineTo(26.5f * step, 15.5f * step);
            playPath.close();
            canvas.drawPath(playPath, paint);
        } else {
            path.rewind();
            path.moveTo(29 * step, 21 * step);
            path.lineTo(29 * step, 79 * step);
            path.lineTo(45 * step, 79 * step);
            path.lineTo(45 * step, 21 * step);
            path.lineTo(29 * step, 21 * step);
            path.close();
            pathB.rewind();
            pathB.moveTo(55 * step, 21 * step);
            pathB.lineTo(55 * step, 79 * step);
            pathB.lineTo(71 * step, 79 * step);
            pathB.lineTo(71 * step, 21 * step);
            pathB.lineTo(55 * step, 21 * step);
            pathB.close();
            canvas.drawPath(path, paint);
            canvas.drawPath(pathB, paint);
        }
        // Called last so any Button text paints over the shape.
        super.onDraw(canvas);
    }
}
