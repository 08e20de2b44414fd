/*
 * Main-thread task posted on disconnect that hides the listener's float view if it is showing.
 */
package com.renrelix.fsdk.callmonitor.listener;

final class PopupCheckOnEndTask implements Runnable {
    final PopupCallListener listener;

    PopupCheckOnEndTask(PopupCallListener popupCallListener) {
        this.listener = popupCallListener;
    }

    public final void run() {
        try {
            if (this.listener.popupController.isFloatViewShowing()) {
                this.listener.popupController.hideFloatView();
            }
        }catch(Throwable e)
        {
            // Any Throwable from the view is printed and swallowed rather than propagated out of
            // run.
            e.printStackTrace();
        }
    }
}
