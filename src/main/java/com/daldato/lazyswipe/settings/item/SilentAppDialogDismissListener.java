/*
 * Clears SilentAppItem's dialog reference on dismiss, so the next click builds a fresh dialog.
 */
package com.daldato.lazyswipe.settings.item;

import android.content.DialogInterface;

class SilentAppDialogDismissListener implements DialogInterface.OnDismissListener {
    final SilentAppItem owner;

    SilentAppDialogDismissListener(SilentAppItem owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dialog = null;
    }
}
