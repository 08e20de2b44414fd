/*
 * Main-thread task posted by onResult when a download completes; it hides the activity's progress
 * views.
 */
package com.fenvevo.emergency.ui;

class HideControlsTask implements Runnable {
final EmergencyUpdateActivity activity;
HideControlsTask(EmergencyUpdateActivity activity) {
	this.activity = activity;
}
@Override
public void run() {
	activity.setProgressVisible(false);
}
}
