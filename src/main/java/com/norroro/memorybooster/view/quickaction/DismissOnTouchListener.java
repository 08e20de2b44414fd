/*
 * A touch interceptor that closes the owning popup's window when a touch lands outside it and
 * consumes that event; other events pass through to the window.
 */
package com.norroro.memorybooster.view.quickaction;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
    final BasePopup popup;

    DismissOnTouchListener(BasePopup popupWindow2) {
        this.popup = popupWindow2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
