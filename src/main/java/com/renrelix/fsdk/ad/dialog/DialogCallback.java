/*
 * Receives the user's confirm or cancel choice from a reminder dialog.
 */
package com.renrelix.fsdk.ad.dialog;

public interface DialogCallback {

    void onConfirm();

    void onCancel();

}
