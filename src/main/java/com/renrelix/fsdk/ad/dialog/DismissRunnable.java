/*
 * Cancels the overlay dialog when run; OverlayDialog posts it to the main looper on call events.
 */
package com.renrelix.fsdk.ad.dialog;

final class DismissRunnable implements Runnable {
    final OverlayDialog dialog;

    DismissRunnable(OverlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.onCancel();
    }
}
