/*
 * Curved grid of favourites that can show a long-press guide. Any touch dismisses the guide
 * through the registered listener until a drag starts, which drops the listener. The guide
 * position is taken from the inherited adapter and position points.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daldato.lazyswipe.util.DuSwipeLog;

public class FavoriteCurveGridView extends DragCurveGridView {

    private Dismissible longPressListener;

    public FavoriteCurveGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteCurveGridView(Context context) {
        super(context);
    }

    /**
     * Empty override, so the parent's child preparation does not run for this grid.
     */
    @Override
    protected void prepareChildren() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch event, not only a press, asks the guide to dismiss.
        if (longPressListener != null) {
            longPressListener.dismiss();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * get the position of long press guide
     */
    public int[] getLongPressGuidePosition() {
        int[] position = null;
        if (adapter != null && positionPoints != null) {
            position = new int[2];
            Point point;
            // With three or fewer items the guide points at the first slot, otherwise at the
            // second; null is returned if the adapter or points are missing or the chosen point is
            // null.
            if (adapter.getCount() <= 3) {
                point = positionPoints.get(0);
            } else {
                // the second position
                point = positionPoints.get(1);
            }
            if (point == null) {
                position = null;
            } else {
                position[0] = point.x;
                // calculate margin bottom of the position
                position[1] = viewHeight - point.y;
                DuSwipeLog.info("DragCurveGridView", "long press guide position x = " + position[0]
                    + " margin bottom = " + position[1]);
            }
        }

        return position;
    }

    /**
     * set listener so that the position of the guide can be dismissed if exits.
     */
    public void setLongPressGuidePositionListener(Dismissible listener) {
        this.longPressListener = listener;
    }

    @Override
    public void onDragStart() {
        // Clearing the listener means touches during and after a drag no longer dismiss the guide.
        longPressListener = null;
    }
}
