/*
 * Click handler bound to a card's setting button by bindCommonViews: it calls the owner's more
 * listener, or asks AdCardManager to refresh cards when none is set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    SettingClickListener(BaseCallView basecallview) {
        this.owner = basecallview;
    }

    @Override
    public final void onClick(View v) {
        if (owner.moreListener != null) {
            owner.moreListener.onMore();
        } else {
            AdCardManager.getInstance().refreshCards();
        }
    }

    final BaseCallView owner;
}
