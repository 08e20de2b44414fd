/*
 * Handles the cancel button of the network prompt built by NetCheckClickListener, closing the
 * dialog without changing any network setting.
 */
package com.duapps.search.ui.content;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final NetCheckClickListener netCheckClickListener;

    DialogDismissClickListener(NetCheckClickListener netCheckClickListener) {
        this.netCheckClickListener = netCheckClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
