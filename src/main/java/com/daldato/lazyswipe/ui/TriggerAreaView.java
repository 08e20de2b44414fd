/*
 * Previews the trigger areas as translucent rectangles: it loads the same min and max dimension
 * resources the trigger windows use, scales them by a percent, and draws the left and/or right
 * pair of strips in the bottom corners. Setters change the percent or the shown sides and post a
 * redraw. The view's own size, kept from onSizeChanged, anchors the drawing.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.daldato.lazyswipe.DimenResourceIds;

public class TriggerAreaView extends View {
    private int minWidth;
    private int maxWidth;
    /**
     * Ranges are cached so each percent update is a single multiply-add per dimension.
     */
    private int widthRange;

    private int minHeight;
    private int maxHeight;
    private int heightRange;

    private int minLandWidth;
    private int maxLandWidth;
    private int landWidthRange;

    private int viewWidth;
    private int viewHeight;

    private int currentWidth;
    private int currentHeight;
    private int currentLandWidth;

    private Paint paint;

    private boolean leftTrigger;
    private boolean rightTrigger;

    public TriggerAreaView(Context context) {
        super(context);
        loadDimensions(context);
    }

    public TriggerAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDimensions(context);
    }

    /**
     * Until setTriggerAreaPercent is called, the current sizes stay at their minimums.
     */
    private void loadDimensions(Context context) {
        Resources resources = getResources();
        minWidth = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_min_width);
        maxWidth = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_max_width);
        widthRange = maxWidth - minWidth;

        minHeight = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_min_height);
        maxHeight = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_max_height);
        heightRange = maxHeight - minHeight;

        minLandWidth = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_min_land);
        maxLandWidth = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_max_land);
        landWidthRange = maxLandWidth - minLandWidth;

        currentWidth = minWidth;
        currentHeight = minHeight;
        currentLandWidth = minLandWidth;

        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour carries partial alpha, so the strips tint what is behind them.
        paint.setColor(0x5FE3E5F3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // View 1080x1920, land 30, height 200, width 100: the left land strip spans
        // (0,1720)-(30,1920) and the left bottom strip (30,1890)-(130,1920).
        int top = viewHeight - currentHeight;
        int topLand = viewHeight - currentLandWidth;
        int leftLand = currentLandWidth;
        int rightLand = viewWidth - currentLandWidth;

        if (leftTrigger) {
            // Left land.
            canvas.drawRect(0, top, leftLand, viewHeight, paint);
            // Left bottom.
            canvas.drawRect(leftLand, topLand, leftLand + currentWidth, viewHeight, paint);
        }

        // Same example on the right: rightLand is 1050, so the bottom strip spans
        // (950,1890)-(1050,1920) and the land strip (1050,1720)-(1080,1920).
        if (rightTrigger) {
            // Right bottom.
            canvas.drawRect(rightLand - currentWidth, topLand, rightLand, viewHeight, paint);
            // Right land.
            canvas.drawRect(rightLand, top, viewWidth, viewHeight, paint);
        }
    }

    /**
     * onDraw positions everything from these, so the strips line up only after the first size
     * change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setTriggerAreaPercent(int percent) {
        updateSizes(percent);
        postInvalidate();
    }

    private void updateSizes(int percent) {
        // The same formula the trigger window uses, so the preview matches the real areas; percent
        // 0 still adds half a percent of each range.
        currentWidth = (int) (widthRange * (percent + 0.5f) / 100 + minWidth);
        currentHeight = (int) (heightRange * (percent + 0.5f) / 100 + minHeight);
        currentLandWidth = (int) (landWidthRange * (percent + 0.5f) / 100 + minLandWidth);
    }

    public void setLeftTrigger(boolean left) {
        leftTrigger = left;
        postInvalidate();
    }

    public void setRightTrigger(boolean right) {
        rightTrigger = right;
        postInvalidate();
    }
}
