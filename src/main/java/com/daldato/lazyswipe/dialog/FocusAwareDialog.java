/*
 * A Dialog base class that records in a static flag whether a dialog is open. When its window
 * loses focus while that flag is set, it closes itself and stops the swipe trigger through
 * SwipeManager.
 */
package com.daldato.lazyswipe.dialog;

import android.app.Dialog;
import android.content.Context;

import com.daldato.lazyswipe.SwipeManager;

public class FocusAwareDialog extends Dialog {
    public static int dialogWidth = 1200;
    /**
     * This flag is shared by every instance; dismiss sets it to false, and show sets it to true.
     */
    private static boolean sShowing = false;

    @Override
    @Deprecated
    public void show() {
        super.show();
        sShowing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sShowing = false;
    }

    public static boolean isDialogShowing() {
        return sShowing;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus is not enough on its own: the flag must still be set. The dismiss call
        // below clears it, so a later focus change does nothing.
        if (!hasFocus && sShowing) {
            dismiss();
            SwipeManager.getInstance().stopTrigger(true);
        }
    }

    protected FocusAwareDialog(Context context) {
        super(context);
    }
}
