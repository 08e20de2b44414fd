/*
 * Activity that finishes at once when ActivityManager reports that the monkey test tool is driving
 * the UI, and otherwise only runs the base onCreate.
 */
package com.norroro.memorybooster.module.functiontest;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.norroro.memorybooster.base.SingleInstanceActivity;

public class FunctionTestActivity extends SingleInstanceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (am.isUserAMonkey()) {
			finish();
			return;
		}
	}
}
