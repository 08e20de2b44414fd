/*
 * Dialog callback that CallReminderView installs on DialogManager before showing the spam
 * confirmation. Both answers clear the callback so it is used only once; confirm flips the spam
 * setting in SdkConfig and mirrors it on the owner's switch view, while cancel leaves the setting
 * unchanged.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.ad.dialog.DialogCallback;
import com.renrelix.fsdk.ad.dialog.DialogManager;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

final class SpamDialogListener implements DialogCallback {
    SpamDialogListener(CallReminderView callreminderview) {
        this.owner = callreminderview;
    }

    @Override
    public final void onConfirm() {
        DialogManager.getInstance().callback = null;
        SdkConfig config = SdkConfig.getInstance();
        if (config.getSpamSwitch()) {
            config = SdkConfig.getInstance();
            config.setSpamSwitch(false);
            owner.spamCallerSwitch.setSelected(false);
        } else {
            config = SdkConfig.getInstance();
            config.setSpamSwitch(true);
            owner.spamCallerSwitch.setSelected(true);
        }
    }

    @Override
    public final void onCancel() {
        DialogManager.getInstance().callback = null;
    }

    final CallReminderView owner;
}
