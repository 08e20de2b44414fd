/*
 * Handles an alarm broadcast. When its "a_f" int extra equals 6, it asks the float window
 * controller to recheck its state; any other value, including the default -1 for an absent extra,
 * is only logged.
 */
package com.duapps.search.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.engine.FloatWindowController;

/**
 * 新用户保护
 */
public class NewUserProtectReceiver extends BroadcastReceiver {

	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		int flag = intent.getIntExtra("a_f", -1);
		LogHelper.e("NewUserProtectReceiver", "onReceive" + flag);
		if (flag == 6) {
			LogHelper.e("NewUserProtectReceiver", "FLOAT_SEARCH_WINDOW_NEW_USER_PROTECT_ALARM" + flag);
			FloatWindowController.getInstance(context).scheduleStateCheck();
		}
	}

}
