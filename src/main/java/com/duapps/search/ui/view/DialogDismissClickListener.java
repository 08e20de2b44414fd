/*
 * Cancel-button handler for the enable-network prompt; it only dismisses the dialog and changes no
 * network setting.
 */
package com.duapps.search.ui.view;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final NetworkCheckClickListener parent;

    DialogDismissClickListener(NetworkCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
