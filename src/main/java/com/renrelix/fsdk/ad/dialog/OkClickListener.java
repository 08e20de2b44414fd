/*
 * Forwards an OK-button click to the owning content's callback as a confirm, and ignores the click
 * when the callback is null.
 */
package com.renrelix.fsdk.ad.dialog;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
    final CallReminderDialog owner;

    OkClickListener(CallReminderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }
}
