package com.daldato.lazyswipe.ui;

import com.e.a.an;
import com.e.a.au;

/**
 * Invalidate listener for grid view.
 */
class GridInvalidateListener implements au {
    final DragCurveGridView grid;

    GridInvalidateListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    /**
     * Redraws the grid on every animation frame.
     */
    public void a(an paramValueAnimator) {
        this.grid.invalidate();
    }
}
