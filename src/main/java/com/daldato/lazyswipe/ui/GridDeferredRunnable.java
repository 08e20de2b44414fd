/*
 * When run during an active drag, calls endDrag if the adapter holds exactly one item and
 * onDragEnd otherwise; with no active drag it does nothing.
 */
package com.daldato.lazyswipe.ui;

class GridDeferredRunnable implements Runnable {
    final DragCurveGridView grid;

    GridDeferredRunnable(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void run() {
        if (this.grid.dragActive) {
            if (this.grid.adapter.getCount() == 1) {
                this.grid.endDrag();
                return;
            }
            this.grid.onDragEnd();
        }
    }
}
