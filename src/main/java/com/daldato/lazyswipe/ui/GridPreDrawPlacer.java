/*
 * One-shot pre-draw hook that runs the grid's reorder animation with the stored offsets. It then
 * shows the view captured when it was scheduled and hides whatever view is now the grid's
 * dragView.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class GridPreDrawPlacer implements ViewTreeObserver.OnPreDrawListener {
    final GridPreDrawScheduler scheduler;
    private final View view;
    private final int left;
    private final int top;

    GridPreDrawPlacer(GridPreDrawScheduler paramGridPreDrawScheduler,
            View paramView, int paramInt1, int paramInt2) {
        this.scheduler = paramGridPreDrawScheduler;
        this.view = paramView;
        this.left = paramInt1;
        this.top = paramInt2;
    }

    public boolean onPreDraw() {
        // Removed first so the hook fires only for the next draw; returning true lets that draw
        // proceed.
        this.scheduler.grid.getViewTreeObserver().removeOnPreDrawListener(this);
        this.scheduler.grid.animateReorder(this.left, this.top);
        this.view.setVisibility(View.VISIBLE);
        if (this.scheduler.grid.dragView != null)
            this.scheduler.grid.dragView.setVisibility(View.INVISIBLE);
        return true;
    }
}
