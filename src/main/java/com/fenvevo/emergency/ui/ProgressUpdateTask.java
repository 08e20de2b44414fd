/*
 * Main-thread task posted at the end of each onResult. It copies downloadPercent and statusText
 * into the bar and label, and re-enables the button once an update the user started reports status
 * 200.
 */
package com.fenvevo.emergency.ui;

import com.fenvevo.emergency.download.DownloadInfo;

class ProgressUpdateTask implements Runnable {
final EmergencyUpdateActivity activity;
final DownloadInfo info;
ProgressUpdateTask(EmergencyUpdateActivity activity, DownloadInfo info) {
	this.activity = activity;
	this.info = info;
}
@Override
public void run() {
	activity.progressBar.setProgress(activity.downloadPercent);
	activity.progressInfoView.setText(activity.statusText);
	if (activity.mUpdating && info.status == 200) {
		activity.setButtonEnabled(true);
	}
}

}
