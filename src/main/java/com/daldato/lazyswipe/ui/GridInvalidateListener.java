/*
 * Calls invalidate rather than postInvalidate on every animation frame, so it relies on those
 * frames arriving on the UI thread.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Invalidate listener for grid view.
 */
class GridInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    final DragCurveGridView grid;

    GridInvalidateListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        this.grid.invalidate();
    }
}
