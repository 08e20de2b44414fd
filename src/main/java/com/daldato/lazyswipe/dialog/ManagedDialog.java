/*
 * Base dialog that stays open only while Swipe stays enabled and the dialog keeps window focus.
 * Showing sets a static flag and subscribes to SwipeManager state changes; dismissing clears the
 * flag and unsubscribes. A swipe-disabled event or a loss of focus dismisses it, and a loss of
 * focus also stops the trigger.
 */
package com.daldato.lazyswipe.dialog;

import android.app.Dialog;
import android.content.Context;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.SwipeStateListener;

public class ManagedDialog extends Dialog implements SwipeStateListener {
    /**
     * Shared by all subclasses and instances; isShowing2 reports it.
     */
    private static boolean shown = false;

    /**
     * Return whether a managed dialog is showing.
     *
     * @return
     */
    public static boolean isShowing2() {
        return shown;
    }

    @Override
    public void show() {
        super.show();

        shown = true;
        SwipeManager.getInstance().addStateListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
        SwipeManager.getInstance().removeStateListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus && shown) {
            dismiss();
            SwipeManager.getInstance().stopTrigger(true);
        }
    }

    @Override
    public void onSwipeStateChanged(boolean enabled) {
        if (!enabled && isShowing()) {
            dismiss();
        }
    }

    protected ManagedDialog() {
        super(null);
    }

    public ManagedDialog(Context context) {
        super(context);
    }

    public ManagedDialog(Context context, int theme) {
        super(context, theme);
    }
}
