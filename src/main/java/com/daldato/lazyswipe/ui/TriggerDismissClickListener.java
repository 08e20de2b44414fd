/*
 * Turns swiping off and closes the trigger area window when the preview is tapped.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;

import com.daldato.lazyswipe.SwipeManager;

class TriggerDismissClickListener implements View.OnClickListener {
    final TriggerAreaWindow owner;

    TriggerDismissClickListener(TriggerAreaWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Posts the disable first, then tears the window down.
        SwipeManager.getInstance().postSetEnabled(false);
        owner.dismiss();
    }

}
