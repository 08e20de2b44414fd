package com.daldato.lazyswipe.ui;

import com.e.a.a_2;
import com.e.a.c_2;

class GridAnimatorListener extends c_2 {
    final DragCurveGridView grid;

    GridAnimatorListener(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    /**
     * The grid is disabled while this animation runs and the drag is reset once it finishes.
     */
    public void a(a_2 paramAnimator) {
        this.grid.disabledFlag = true;
        this.grid.updateEnabled();
    }

    public void b(a_2 paramAnimator) {
        this.grid.disabledFlag = false;
        this.grid.updateEnabled();
        this.grid.resetDrag();
    }
}
