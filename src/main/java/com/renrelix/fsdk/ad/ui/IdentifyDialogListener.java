/*
 * Dialog callback that CallReminderView installs on DialogManager before showing the identify
 * confirmation. Both answers clear the callback so it is used only once; confirm flips the
 * identify setting in SdkConfig and mirrors it on the owner's switch view, while cancel leaves the
 * setting unchanged.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.ad.dialog.DialogCallback;
import com.renrelix.fsdk.ad.dialog.DialogManager;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

final class IdentifyDialogListener implements DialogCallback {
    IdentifyDialogListener(CallReminderView callreminderview) {
        this.owner = callreminderview;
    }

    @Override
    public final void onConfirm() {
        DialogManager.getInstance().callback = null;
        SdkConfig config = SdkConfig.getInstance();
        if (config.getIdentifySwitch()) {
            config = SdkConfig.getInstance();
            config.setIdentifySwitch(false);
            owner.identifySwitch.setSelected(false);
        } else {
            config = SdkConfig.getInstance();
            config.setIdentifySwitch(true);
            owner.identifySwitch.setSelected(true);
        }
    }

    @Override
    public final void onCancel() {
        DialogManager.getInstance().callback = null;
    }

    final CallReminderView owner;
}
