/*
 * Cancelling AdFragment's loading dialog, for example with the back key, finishes the whole
 * hosting activity rather than only closing the dialog.
 */
package com.duapps.search.ui.content;

import android.content.DialogInterface;

class AdDialogCancelListener implements DialogInterface.OnCancelListener {
    final AdFragment fragment;

    AdDialogCancelListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.activity.finish();
    }
}
