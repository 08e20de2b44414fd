/*
 * Locks the grid for the animation's duration through lockedFlag and updateEnabled, and on start
 * records the current wall-clock time in lastMoveTime. Unlike GridAnimatorListener, its end
 * callback does not call resetDrag.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class GridHoverAnimatorListener extends AnimatorListenerAdapter {
    final DragCurveGridView grid;

    GridHoverAnimatorListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void onAnimationStart(Animator paramAnimator) {
        this.grid.lockedFlag = true;
        this.grid.lastMoveTime = System.currentTimeMillis();
        this.grid.updateEnabled();
    }

    public void onAnimationEnd(Animator paramAnimator) {
        this.grid.lockedFlag = false;
        this.grid.updateEnabled();
    }
}
