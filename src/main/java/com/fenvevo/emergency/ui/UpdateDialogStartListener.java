/*
 * Start action of the update dialog: it launches the main activity of the package named in
 * EmergencyManager's current data, then dismisses the dialog and reports the click.
 */
package com.fenvevo.emergency.ui;

import android.content.Context;
import android.view.View;

import com.fenvevo.emergency.EmergencyManager;
import com.fenvevo.emergency.model.ParsedContent;
import com.fenvevo.emergency.utils.EventReporter;
import com.fenvevo.emergency.utils.IntentUtils;

class UpdateDialogStartListener implements View.OnClickListener {
final UpdateDialog dialog;
final Context context;

UpdateDialogStartListener(UpdateDialog dialog,Context context) {
	this.dialog=dialog;
	this.context=context;
}
@Override
public void onClick(View view) {
	ParsedContent data = EmergencyManager.getData();
	// Without data nothing is launched, but the dialog is still dismissed and the click still
	// reported.
	if (data != null) {
		IntentUtils.startMainActivity(context, data.getPackageName());
	}
	dialog.dismiss();
	EventReporter.getInstance(context).report("em", "em_dialog_enter_click", 1);
}
}
