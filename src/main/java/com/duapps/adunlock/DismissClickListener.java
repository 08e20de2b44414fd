/*
 * Click listener that closes the AdUnlockDialog it was created with; the dialog uses it for its
 * close icon.
 */
package com.duapps.adunlock;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AdUnlockDialog dialog;

    DismissClickListener(AdUnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
