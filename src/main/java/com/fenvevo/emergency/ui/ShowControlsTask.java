/*
 * Main-thread task for a running download; it shows the progress views only when the user started
 * the update.
 */
package com.fenvevo.emergency.ui;

class ShowControlsTask implements Runnable {
final EmergencyUpdateActivity activity;
ShowControlsTask(EmergencyUpdateActivity activity) {
	this.activity = activity;
}
@Override
public void run() {
	if (activity.mUpdating) {
		activity.setProgressVisible(true);
	}
}

}
