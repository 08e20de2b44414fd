/*
 * Click handler for the network dialog's WiFi entry: it turns WiFi on through NetworkUtils, then
 * dismisses the dialog.
 */
package com.fenvevo.emergency.ui;

import android.content.Context;
import android.view.View;

import com.fenvevo.emergency.utils.NetworkUtils;

class WifiClickListener implements View.OnClickListener {
final NetworkSwitchDialog dialog;
final Context context;
WifiClickListener(NetworkSwitchDialog dialog,Context context) {
	this.dialog=dialog;
	this.context=context;
}
@Override
public void onClick(View v) {
	NetworkUtils.enableWifi(context);
	dialog.dismiss();
}
}
