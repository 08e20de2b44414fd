/*
 * FrameLayout that clips its children to a shape: a half-ellipse dome centred at the top, sized by
 * R.dimen.width and R.dimen.height, joined by straight lines to both bottom corners. draw renders
 * the children into an offscreen layer, then draws the path with DST_IN, which keeps child pixels
 * only inside the path.
 */
package com.norroro.memorybooster.module.landingpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tools.clean.memorybooster.R;

public class LandingPageArcLayoutView extends FrameLayout {

	Path arcPath = new Path();
	Paint paint = new Paint();
	PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	public LandingPageArcLayoutView(Context context) {
		super(context);
	}

	public LandingPageArcLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LandingPageArcLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		int width = getResources().getDimensionPixelOffset(R.dimen.width);
		int height = getResources().getDimensionPixelOffset(R.dimen.height);

		arcPath.reset();
		arcPath.moveTo((w / 2) + width / 2, height / 2);
		// The oval spans x from (w-width)/2 to (w+width)/2 and is swept -180 degrees from its
		// right end over the top. For example, w 1080, width 400 and height 200 give a dome from x
		// 340 to 740 whose ends sit at y 100.
		arcPath.addArc(new RectF((w / 2) - (width / 2), 0, (w / 2) + (width / 2), height), 0, -180);

		// The path is rebuilt from scratch on each size change.
		arcPath.lineTo(0, h);
		arcPath.lineTo(w, h);

		arcPath.close();
	}

	@Override
	public void draw(Canvas canvas) {

		// The layer confines DST_IN to this view's own pixels, and restore composites it back onto
		// the canvas.
		canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

		paint.setAntiAlias(true);

		super.draw(canvas);

		paint.setXfermode(xfermode);

		canvas.drawPath(arcPath, paint);

		canvas.restore();
	}
}
