package com.daldato.lazyswipe.ui;

import com.e.a.an;
import com.e.a.au;

class GridAlphaUpdateListener implements au {
    final DragCurveGridView grid;

    GridAlphaUpdateListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void a(an paramValueAnimator) {
        if (grid.titlePaint != null) {
            // Maps an animated value in 0..1 to a paint alpha of 0..255.
            grid.titlePaint.setAlpha((int) (255.0F * ((Float) paramValueAnimator.m())
                    .floatValue()));
        }
        grid.postInvalidate();
    }
}
