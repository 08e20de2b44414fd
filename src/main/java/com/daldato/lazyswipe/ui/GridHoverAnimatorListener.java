package com.daldato.lazyswipe.ui;

import com.e.a.a_2;
import com.e.a.c_2;

class GridHoverAnimatorListener extends c_2 {
    final DragCurveGridView grid;

    GridHoverAnimatorListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    /**
     * lockedFlag is set and lastMoveTime recorded for the animation's duration; updateEnabled
     * applies each change.
     */
    public void a(a_2 paramAnimator) {
        this.grid.lockedFlag = true;
        this.grid.lastMoveTime = System.currentTimeMillis();
        this.grid.updateEnabled();
    }

    public void b(a_2 paramAnimator) {
        this.grid.lockedFlag = false;
        this.grid.updateEnabled();
    }
}
