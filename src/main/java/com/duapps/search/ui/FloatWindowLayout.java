/*
 * Root layout of the float settings window. A back key dismisses the window unless it comes within
 * 500 ms of the last one acted on, in which case it is passed on untouched. Either way the event
 * still goes on to the child views.
 */
package com.duapps.search.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

class FloatWindowLayout extends FrameLayout {
    final FloatSearchWindow owner;

    FloatWindowLayout(FloatSearchWindow window, Context context) {
        super(context);
        owner = window;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long current = System.currentTimeMillis();
            if (current - owner.lastKeyTime < 500) {
                // 过滤重复事件
                return super.dispatchKeyEvent(event);
            }
            owner.lastKeyTime = current;
            owner.dismiss();
        }
        return super.dispatchKeyEvent(event);
    }
}
