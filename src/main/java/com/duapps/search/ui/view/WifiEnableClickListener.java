/*
 * Handles the WLAN button of the enable-network prompt: it asks WifiManager to turn Wi-Fi on and
 * leaves the dialog open.
 */
package com.duapps.search.ui.view;

import android.content.DialogInterface;

class WifiEnableClickListener implements DialogInterface.OnClickListener {
    final NetworkCheckClickListener parent;

    WifiEnableClickListener(NetworkCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.controller.wifiManager.setWifiEnabled(true);
    }
}
