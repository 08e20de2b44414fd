/*
 * Runnable posted by CallReminderView to its main-thread handler that shows the spam confirmation
 * dialog using the card's context, its cancelable flag and the spam title and content strings.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ad.dialog.DialogManager;

final class SpamDialogRunnable implements Runnable {
    SpamDialogRunnable(CallReminderView callreminderview) {
        this.owner = callreminderview;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().show(owner.contextRef.get(), owner.cancelable, owner.contextRef.get().getString(StringIds.spam_dialog_title), owner.contextRef.get().getString(StringIds.spam_dialog_content));
    }

    final CallReminderView owner;
}
