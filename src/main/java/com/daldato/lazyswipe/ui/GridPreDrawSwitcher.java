/*
 * One-shot pre-draw hook that runs the reorder animation, makes the current dragView visible, then
 * looks up the view now holding dragItemId and hides it. It returns false, cancelling this draw
 * pass, when no such view exists.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class GridPreDrawSwitcher implements ViewTreeObserver.OnPreDrawListener {
    private final static boolean assertionsOff = !DragCurveGridView.class.desiredAssertionStatus();
    final GridPreDrawDelegate owner;
    private final int left;
    private final int top;

    GridPreDrawSwitcher(GridPreDrawDelegate paramGridPreDrawPlacer,
            int paramInt1, int paramInt2) {
        this.owner = paramGridPreDrawPlacer;
        this.left = paramInt1;
        this.top = paramInt2;
    }

    public boolean onPreDraw() {
        owner.grid.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.grid.animateReorder(this.left, this.top);
        if (!assertionsOff) {
            if (!(owner.grid.dragView != null)) {
                throw new AssertionError();
            }
        }

        // The view shown here is the dragView current at draw time, not the one captured at
        // scheduling time as in GridPreDrawPlacer.
        owner.grid.dragView.setVisibility(View.VISIBLE);
        owner.grid.dragView = owner.grid.getViewForId(owner.grid.dragItemId);
        if (!assertionsOff) {
            if (!(owner.grid.dragView != null)) {
                throw new AssertionError();
            }
        }

        // Reaching the false return needs assertions disabled, since otherwise the check above
        // throws first on a null view.
        if (owner.grid.dragView != null) {
            owner.grid.dragView.setVisibility(View.INVISIBLE);
            return true;
        }

        return false;
    }
}
