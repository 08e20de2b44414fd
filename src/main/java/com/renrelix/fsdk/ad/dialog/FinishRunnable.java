/*
 * Finishes the activity dialog when run; it is posted with runOnUiThread on call events and does
 * not notify the callback.
 */
package com.renrelix.fsdk.ad.dialog;

final class FinishRunnable implements Runnable {
    final CommonActivityDialog dialog;

    FinishRunnable(CommonActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.finish();
    }
}
