/*
 * Reports the click and opens the enable-network prompt when the check-network view in
 * NoNetFragment is tapped. The prompt's mobile, Wi-Fi and cancel buttons go to the three dialog
 * listeners.
 */
package com.duapps.search.ui.content;

import android.view.View;

import com.duapps.search.StringIds;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.view.NetworkPromptBuilder;

class NetCheckClickListener implements View.OnClickListener {
    final NoNetFragment noNetFragment;

    NetCheckClickListener(NoNetFragment noNetFragment) {
        this.noNetFragment = noNetFragment;
    }

    @Override
    public void onClick(View v) {
        SearchStatsReporter.getInstance(noNetFragment.activity.getApplicationContext()).reportCheckNetButtonClick();
        NetworkPromptBuilder builder = new NetworkPromptBuilder(noNetFragment.activity);
        builder.setTitle(noNetFragment.getString(StringIds.search_enable_network_message));
        builder.setMobileListener(new MobileDataDialogClickListener(this));
        builder.setWlanListener(new WifiEnableClickListener(this));
        builder.setCancelListener(new DialogDismissClickListener(this));
        // A new dialog is built on every tap and stored in the fragment, so dismissDialog closes
        // only the latest one.
        noNetFragment.dialog = builder.create();
        noNetFragment.dialog.show();
    }
}
