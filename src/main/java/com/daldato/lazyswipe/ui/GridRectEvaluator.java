/*
 * Interpolates each edge of a Rect linearly between the start and end rects, returning a new Rect
 * on every call, for animating Rect-typed values.
 */
package com.daldato.lazyswipe.ui;

import android.graphics.Rect;
import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Evaluate the rect.
 */
class GridRectEvaluator implements TypeEvaluator<Rect> {
    final DragCurveGridView grid;

    GridRectEvaluator(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public Rect evaluate(float paramFloat1, Rect paramRect1, Rect paramRect2) {
        return new Rect(interpolate(paramRect1.left, paramRect2.left, paramFloat1), interpolate(paramRect1.top,
                paramRect2.top, paramFloat1), interpolate(paramRect1.right, paramRect2.right,
                paramFloat1), interpolate(paramRect1.bottom, paramRect2.bottom, paramFloat1));
    }

    public int interpolate(int paramInt1, int paramInt2, float paramFloat) {
        // Truncates toward zero: going from 0 to 10 at fraction 0.55 gives 5.5, stored as 5.
        return (int) (paramInt1 + paramFloat * (paramInt2 - paramInt1));
    }
}
