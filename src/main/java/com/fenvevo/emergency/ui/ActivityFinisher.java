/*
 * Back listener that finishes the given update activity; a click on the title bar logo triggers
 * it.
 */
package com.fenvevo.emergency.ui;

class ActivityFinisher implements BackListener {
final EmergencyUpdateActivity activity;
ActivityFinisher(EmergencyUpdateActivity activity) {
	this.activity=activity;
}
@Override
public void onBack() {
	activity.finish();
}
}
