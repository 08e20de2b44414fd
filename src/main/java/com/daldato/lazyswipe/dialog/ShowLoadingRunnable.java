/*
 * Posted by ProgressDialog.onCreate with a 500 ms delay; makes the loading layout visible, and
 * skips this if the layout was not found.
 */
package com.daldato.lazyswipe.dialog;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final ProgressDialog dialog;

    ShowLoadingRunnable(ProgressDialog progressDialog) {
        dialog = progressDialog;
    }

    @Override
    public void run() {
        if (dialog.loadingLayout != null) {
            dialog.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
