/*
 * Dialog shown when the update button is pressed while offline. It inflates the switch layout with
 * the shared dialog style. Its WiFi and APN entries get listeners that each call NetworkUtils and
 * then dismiss this dialog.
 */
package com.fenvevo.emergency.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvevo.emergency.DialogIds;
import com.fenvevo.emergency.LayoutIds;
import com.fenvevo.emergency.ViewIds;

public class NetworkSwitchDialog extends Dialog {

	public NetworkSwitchDialog(Context context) {
		super(context, DialogIds.dialog);
		View contentView = LayoutInflater.from(context).inflate(LayoutIds.network_one_key_switch_layout, null);
		TextView wifiText = (TextView) contentView.findViewById(ViewIds.wifi);
		wifiText.setOnClickListener(new WifiClickListener(this, context));
		TextView apnText = (TextView) contentView.findViewById(ViewIds.apn);
		apnText.setOnClickListener(new ApnClickListener(this, context));
		setContentView(contentView);
	}

}
