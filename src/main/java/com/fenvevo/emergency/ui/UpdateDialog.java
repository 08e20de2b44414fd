/*
 * Dialog in the shared dialog style that shows the app's label as its title and offers two
 * actions. Start now opens the update package's main activity, and cancel only closes the dialog.
 * Both listeners dismiss the dialog and report a click event.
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

public class UpdateDialog extends Dialog {

	public UpdateDialog(Context context) {
		super(context, DialogIds.dialog);
		View contentView = LayoutInflater.from(context).inflate(LayoutIds.emergency_update_dialog, null);
		((TextView) contentView.findViewById(ViewIds.title)).setText(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
		TextView startNow=(TextView) contentView.findViewById(ViewIds.start_now);
		startNow.setOnClickListener(new UpdateDialogStartListener(this, context));
		((TextView) contentView.findViewById(ViewIds.cancel)).setOnClickListener(new UpdateDialogCancelListener(this, context));
		setContentView(contentView);
	}

}
