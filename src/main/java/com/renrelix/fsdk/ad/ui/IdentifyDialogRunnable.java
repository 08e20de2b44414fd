/*
 * Runnable posted by CallReminderView to its main-thread handler that shows the identify
 * confirmation dialog using the card's context, its cancelable flag and the identify title and
 * content strings.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ad.dialog.DialogManager;

final class IdentifyDialogRunnable implements Runnable {
    IdentifyDialogRunnable(CallReminderView callreminderview) {
        this.owner = callreminderview;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().show(owner.contextRef.get(), owner.cancelable, owner.contextRef.get().getString(StringIds.identifi_dialog_title), owner.contextRef.get().getString(StringIds.identifi_dialog_content));
    }

    final CallReminderView owner;
}
