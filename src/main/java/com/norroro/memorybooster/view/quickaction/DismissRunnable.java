/*
 * Deferred dismissal of a popup's window, posted by BasePopup.dismiss on older platforms; any
 * exception is printed and swallowed.
 */
package com.norroro.memorybooster.view.quickaction;

class DismissRunnable implements Runnable {
    final BasePopup popup;

    DismissRunnable(BasePopup popupWindow2) {
        this.popup = popupWindow2;
    }

    @Override
    public void run() {
        try {
            popup.popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
