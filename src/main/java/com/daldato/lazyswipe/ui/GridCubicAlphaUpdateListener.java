/*
 * Stores each animated value as the grid's scale and redraws. While the scale is below 1, the
 * title paint's alpha is the cube of the scale times 255, so scale 0.5 gives alpha 31. At 1 or
 * above, alpha is left unchanged.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.ValueAnimator;

class GridCubicAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DragCurveGridView grid;

    GridCubicAlphaUpdateListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        grid.scale = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
        if ((grid.scale < 1.0F) && (grid.titlePaint != null)) {
            grid.titlePaint.setAlpha((int) (255.0D * Math.pow(grid.scale, 3.0D)));
        }
        grid.postInvalidate();
    }
}
