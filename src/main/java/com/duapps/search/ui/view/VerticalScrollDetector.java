/*
 * Gesture listener that reports a scroll as handled only when its vertical step is larger than its
 * horizontal one. For example, distanceX 3 and distanceY 5 return true; equal steps return false.
 */
package com.duapps.search.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {

    final SearchAdFragmentScrollView scrollView;

    VerticalScrollDetector(SearchAdFragmentScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean scrollVertical = Math.abs(distanceY) > Math.abs(distanceX);
        return scrollVertical;
    }

}
