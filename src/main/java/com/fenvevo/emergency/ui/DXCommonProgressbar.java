/*
 * Image view that fills the left part of its area with a solid blue paint, in proportion to
 * progress over max, and keeps redrawing itself. Each draw posts a ticker 50 ms later. The ticker
 * adds 10 to the scroll offset, calls the optional animation callback and invalidates, which draws
 * again. So the loop runs for as long as the view keeps being drawn.
 */
package com.fenvevo.emergency.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * 进度条
 */
public class DXCommonProgressbar extends ImageView {
    private Paint paint;
    private int progress = 0;
    private int max = 100;
    private int viewWidth;
    private int viewHeight;
    int scrollOffset;
    /**
     * 内部动画接口
     */
    AnimationCallback animationCallback = null;

    public DXCommonProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF22A5FF);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The clip width uses integer math: progress 40 and max 100 on a 300 px view give
        // 40*300/100 = 120 px filled.
        canvas.clipRect(0, 0, getProgress() * viewWidth / max, viewHeight);
        canvas.translate(scrollOffset, 0);
        canvas.drawPaint(paint);
        postDelayed(tickRunnable, 50);
        canvas.restore();
    }

    /**
     * 自己管理的事件循环
     */
    final Runnable tickRunnable = new ProgressTicker(this);

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth=w;
		viewHeight=h;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Clamps to 0..max, so with max 100 a value of 150 stores 100 and -5 stores 0.
	 */
	public void setProgress(int progress) {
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

	/**
	 * 设置动画回调接口，接口中的方法会在每帧更新时被调用
	 */
	public void setAnimationCallback(AnimationCallback callback) {
		animationCallback = callback;
	}
}
