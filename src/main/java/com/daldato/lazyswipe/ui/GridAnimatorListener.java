/*
 * Keeps the grid disabled while an animation runs. Start sets disabledFlag and calls
 * updateEnabled; end clears the flag, calls updateEnabled again, then calls resetDrag.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class GridAnimatorListener extends AnimatorListenerAdapter {
    final DragCurveGridView grid;

    GridAnimatorListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void onAnimationStart(Animator paramAnimator) {
        this.grid.disabledFlag = true;
        this.grid.updateEnabled();
    }

    public void onAnimationEnd(Animator paramAnimator) {
        this.grid.disabledFlag = false;
        this.grid.updateEnabled();
        this.grid.resetDrag();
    }
}
