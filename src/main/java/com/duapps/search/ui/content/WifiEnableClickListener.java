/*
 * Handles the Wi-Fi button of the network prompt by turning Wi-Fi on through the manager that
 * NoNetFragment obtained in onCreate. This handler does not close the dialog.
 */
package com.duapps.search.ui.content;

import android.content.DialogInterface;

class WifiEnableClickListener implements DialogInterface.OnClickListener {
    final NetCheckClickListener netCheckClickListener;

    WifiEnableClickListener(NetCheckClickListener netCheckClickListener) {
        this.netCheckClickListener = netCheckClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        netCheckClickListener.noNetFragment.wifiManager.setWifiEnabled(true);
    }
}
