/*
 * Closes the floating guide when the user presses Home or opens recent apps, detected through
 * ACTION_CLOSE_SYSTEM_DIALOGS and its "reason" extra. One static instance is registered when a
 * card shows and unregistered in FloatGuideManager.resetFloatView. Screen-on and user-present are
 * also registered, but onReceive ignores them.
 */
package com.renrelix.fsdk.ad.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.renrelix.fsdk.callmonitor.support.BaseFloatView;

public class HomeKeyReceiver extends BroadcastReceiver {
	private static HomeKeyReceiver instance = null;
	private String reasonKey = "reason";
	private String homeKeyValue = "homekey";
	private String recentAppsValue = "recentapps";

	/**
	 * A second register while instance is set reuses the same receiver; registration errors are
	 * printed, not thrown.
	 */
	public static void register(Context context) {
		if (instance == null) {
			instance = new HomeKeyReceiver();
		}
		try {
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction(Intent.ACTION_SCREEN_ON);// 屏幕变化
			intentfilter.addAction(Intent.ACTION_USER_PRESENT);
			intentfilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.registerReceiver(instance, intentfilter);

			String tag = BaseFloatView.TAG;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void unregister(Context context) {
		if (instance != null) {
			try {
				// instance is cleared only after a successful unregister, so a failed call leaves
				// it set for a later attempt.
				context.unregisterReceiver(instance);
				instance = null;
				String tag = BaseFloatView.TAG;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra(reasonKey);
			if (TextUtils.equals(reason, homeKeyValue)) {
				new StringBuilder(" HomeKeyEventReceiver home press ").append(Thread.currentThread().getName());
				FloatGuideManager.getInstance().dismiss();

			} else if (TextUtils.equals(reason, recentAppsValue)) {
				FloatGuideManager.getInstance().dismiss();
			}
		}

	}
}
