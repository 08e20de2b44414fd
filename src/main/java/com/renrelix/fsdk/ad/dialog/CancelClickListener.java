/*
 * Forwards a cancel-button click to the owning content's callback, and does nothing when that
 * callback is null.
 */
package com.renrelix.fsdk.ad.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final CallReminderDialog owner;

    CancelClickListener(CallReminderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
