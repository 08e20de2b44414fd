/*
 * Click handler for a card's back button that forwards to the owning card's close listener, if one
 * is set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    BackClickListener(BaseCallView basecallview) {
        this.owner = basecallview;
    }

    @Override
    public final void onClick(View v) {
        if (owner.closeListener != null) {
            owner.closeListener.onClose();
        }
    }

    final BaseCallView owner;
}
