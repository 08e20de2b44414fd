/*
 * Dims the custom column card to 90% opacity on press and restores full opacity on release.
 * Returning false leaves the event unconsumed, so the view's own click handling still runs.
 */
package com.daldato.lazyswipe.ad;

import android.view.MotionEvent;
import android.view.View;

class ColumnCardTouchListener implements View.OnTouchListener {
    final ColumnAdCardManager manager;

    ColumnCardTouchListener(ColumnAdCardManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.9f);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.setAlpha(1f);
        }
        return false;
    }
}
