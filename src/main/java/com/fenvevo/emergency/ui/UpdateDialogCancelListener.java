/*
 * Cancel action of the update dialog: it dismisses the dialog, then reports the
 * em_dialog_cancel_click event, and starts nothing else.
 */
package com.fenvevo.emergency.ui;

import android.content.Context;
import android.view.View;

import com.fenvevo.emergency.utils.EventReporter;

class UpdateDialogCancelListener implements View.OnClickListener {
	final UpdateDialog dialog;
	final Context context;

	UpdateDialogCancelListener(UpdateDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		EventReporter.getInstance(context).report("em",
				"em_dialog_cancel_click", 1);
	}

}
