/*
 * Asks the float window controller to recheck its state when a refresh broadcast arrives, unless
 * the broadcast's "pkg_from" extra names this app's own package.
 */
package com.duapps.search.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.engine.FloatWindowController;

/**
 * 刷新Float Window的广播接收器
 */
public class FloatWindowRefreshReceiver extends BroadcastReceiver {

	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String pkg = intent.getStringExtra("pkg_from");
		if (LogHelper.isLogEnabled()) {
			LogHelper.d("FWRefreshReceiver", "onReceive from Pkg: " + pkg);
		}
		// An empty or missing sender also triggers the check; only a broadcast carrying this app's
		// own package name is ignored.
		if (TextUtils.isEmpty(pkg) || context == null
			|| !pkg.equals(context.getPackageName())) {
			FloatWindowController.getInstance(context).scheduleStateCheck();
		}
	}

}
