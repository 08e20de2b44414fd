/*
 * Fades the grid's title paint by scaling the animated value by 255 to set its alpha, so 0.5 gives
 * 127. It then redraws through postInvalidate even when titlePaint is null.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.ValueAnimator;

class GridAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DragCurveGridView grid;

    GridAlphaUpdateListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        if (grid.titlePaint != null) {
            grid.titlePaint.setAlpha((int) (255.0F * ((Float) paramValueAnimator.getAnimatedValue())
                    .floatValue()));
        }
        grid.postInvalidate();
    }
}
