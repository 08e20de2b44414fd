/*
 * Routes adapter item clicks to the grid's own itemClickListener, so whether a click gets through
 * depends on the grid's enabled state at click time.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * ItemClick forwarder. Forwards itemClick message to the listener if present and enabled.
 */
class GridItemClickForwarder implements AdapterView.OnItemClickListener {
    final DragCurveGridView grid;

    GridItemClickForwarder(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void onItemClick(AdapterView<?> view, View parent, int paramInt,
            long paramLong) {
        // All four arguments pass through unchanged; despite their names, view is the AdapterView
        // and parent is the clicked item's View.
        if ((this.grid.isEnabled()) && (this.grid.itemClickListener != null))
            this.grid.itemClickListener.onItemClick(view, parent, paramInt, paramLong);
    }
}
