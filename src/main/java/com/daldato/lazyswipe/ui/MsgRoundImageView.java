/*
 * Image view that clips its drawable to a rounded rectangle, with the corner radius taken from the
 * round_degree attribute or from setRectAdius. The clip path is rebuilt whenever the size or the
 * radius changes. Drawing uses a software layer so the path clip takes effect.
 */
package com.daldato.lazyswipe.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.daldato.lazyswipe.StyleableIds;
import com.daldato.lazyswipe.util.DisplayUtils;

public class MsgRoundImageView extends ImageView {

	private float roundDegree = DisplayUtils.dipToPx(getContext(), 0);
	private Path clipPath;

	public MsgRoundImageView(Context context) {
		super(context);
		initView();
	}

	public MsgRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				StyleableIds.MsgRoundImageView);
		// The field's initial value is the default when the attribute is absent.
		roundDegree = array.getDimension(
				StyleableIds.MsgRoundImageView_round_degree, roundDegree);
		array.recycle();
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		clipPath = new Path();

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// Hardware-accelerated canvases do not support path clipping on older Android versions, so
		// this view renders in software.
		setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			// The drawable is drawn directly, bypassing ImageView's scale type. It is stretched to
			// the full width and to the height minus the radius, so a 200 by 100 view with radius
			// 10 gets bounds 0, 0, 200, 90.
			drawable.setBounds(0, 0, getWidth(),
					(int) (getHeight() - roundDegree));
			canvas.clipPath(clipPath);
			drawable.draw(canvas);
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		RectF rect = new RectF(0, 0, w, h);
		clipPath.reset();
		clipPath.addRoundRect(rect, roundDegree, roundDegree, Path.Direction.CW);
	}

	/** Sets the corner radius in pixels. */
	public void setRectAdius(int radius) {
		roundDegree = radius;
		// Before layout the width and height are 0, which gives an empty path until onSizeChanged
		// rebuilds it.
		clipPath.reset();
		clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundDegree,
				roundDegree, Path.Direction.CW);
		invalidate();
	}
}
