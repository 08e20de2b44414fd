/*
 * Runs on the activity's main handler to build the setting card and add it to the activity's
 * content view.
 */
package com.renrelix.fsdk.ad.ui;

import android.widget.RelativeLayout;

final class CardViewAddRunnable implements Runnable {
    final BaseCallCardActivity activity;

    CardViewAddRunnable(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.lastView = this.activity.showSettingCard();
        // Both -1 values are MATCH_PARENT, so the card fills the content view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // centered in parent
        params.addRule(13);
        this.activity.contentView.addView(this.activity.lastView, params);
    }
}
