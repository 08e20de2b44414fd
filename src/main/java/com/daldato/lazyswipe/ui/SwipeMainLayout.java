/*
 * Frame layout whose back-key handling can be claimed by a ConditionCallback set from outside.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class SwipeMainLayout extends FrameLayout {
    /**
     * Asked on each fresh back press; null means back is always dispatched normally.
     */
    private ConditionCallback keyListener;

    public SwipeMainLayout(Context context) {
        super(context);
    }

    public SwipeMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMainLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwipeMainLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A fresh back press (down, no repeat, not canceled) is consumed only when a listener is set
     * and its canProceed returns true; otherwise it is dispatched normally. Because of the
     * condition order, canProceed is only called for such presses.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getRepeatCount() == 0 && !event.isCanceled() && keyListener != null && keyListener.canProceed()) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void setOnKeyEventListener(ConditionCallback listener) {
        keyListener = listener;
    }
}
