package com.daldato.lazyswipe;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the search bar while it is pressed.
 */
class SearchBarTouchListener implements View.OnTouchListener {
    final FullScreenWindowManager owner;

    SearchBarTouchListener(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        return false;
    }
}
