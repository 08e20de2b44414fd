/*
 * Shows the enable-network prompt after reporting the check-network click. The mobile, WLAN and
 * cancel buttons each get a listener holding this object, so they can reach the controller's
 * context, WifiManager and message view.
 */
package com.duapps.search.ui.view;

import android.view.View;
import android.view.WindowManager;

import com.duapps.search.StringIds;
import com.duapps.search.internal.stats.SearchStatsReporter;

class NetworkCheckClickListener implements View.OnClickListener {
    final NoNetworkController controller;

    NetworkCheckClickListener(NoNetworkController parent) {
        controller = parent;
    }

    @Override
    public void onClick(View v) {
        SearchStatsReporter.getInstance(controller.appContext).reportCheckNetButtonClick();

        NetworkPromptBuilder builder = new NetworkPromptBuilder(controller.appContext);
        builder.setTitle(controller.appContext.getResources().getString(StringIds.search_enable_network_message));
        builder.setMobileListener(new MobileDataClickListener(this));
        builder.setWlanListener(new WifiEnableClickListener(this));
        builder.setCancelListener(new DialogDismissClickListener(this));
        // The dialog is kept in controller.dialog so dismissDialog can close it; each tap builds a
        // new one and replaces that reference.
        controller.dialog = builder.create();
        controller.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        controller.dialog.show();
    }
}
