/*
 * Posted by ProgressDialog with a delay, it makes the dialog's loading layout visible (0 is
 * View.VISIBLE) and does nothing while that field is still null.
 */
package com.norroro.memorybooster.module.landingpage;

class ShowProgressRunnable implements Runnable {
    final ProgressDialog dialog;

    ShowProgressRunnable(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.layout != null) {
            this.dialog.layout.setVisibility(0);
        }
    }
}
