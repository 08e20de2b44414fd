/*
 * Click handler for the add-contact button of an OnlyNumCard: passes the card's phone info to
 * CallTypeHelper.addToContacts, then closes the card through its close listener when one is set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;

final class AddContactClickListener implements View.OnClickListener {

    final OnlyNumCard owner;

    AddContactClickListener(OnlyNumCard sizeVideoRingCloseListener) {
        owner = sizeVideoRingCloseListener;
    }

    /**
     * 添加联系人
     */
    @Override
    public final void onClick(View view) {
        CallTypeHelper.addToContacts(owner.phoneInfo);

        if (owner.closeListener != null) {
            owner.closeListener.onClose();
        }
    }
}
