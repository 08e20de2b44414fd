/*
 * Reacts to connectivity broadcasts by notifying VideoGifPreDownloader when a Wi-Fi or mobile
 * connection is up and logging otherwise. After the first CONNECTIVITY_ACTION it handles, it
 * unregisters itself. sInstance and sIsRegisteried are shared with GridLibrary, which creates and
 * registers the instance and checks the flag to avoid registering twice.
 */
package com.dl.shell.grid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dl.shell.grid.download.VideoGifPreDownloader;
import com.dl.shell.scenerydispatcher.log.SceneLog;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
	public static NetworkConnectChangedReceiver sInstance;
	public static boolean sIsRegisteried = false;

	/**
	 * Unregisters through the application context because GridLibrary registered on appContext.
	 * The early return avoids unregistering a receiver that is not registered, which Android
	 * rejects.
	 */
	public void unregister(Context context) {
		if (sInstance == null || !sIsRegisteried || context == null) {
			return;
		}
		Context appContext = context.getApplicationContext();
		if (appContext != null) {
			appContext.unregisterReceiver(sInstance);
			sIsRegisteried = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when there is no active network.
			if (info != null) {
				if (info.isConnected()) {
					// Connected networks of any other type fall through with no notification and
					// no log.
					if (info.getType() == ConnectivityManager.TYPE_WIFI) {
						if (SceneLog.isDebug())
							SceneLog.verbose("SDKGrid", "Receiver 当前WiFi连接可用");
						VideoGifPreDownloader.onNetworkChanged();
					} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
						if (SceneLog.isDebug())
							SceneLog.verbose("SDKGrid", "Receiver 当前移动网络连接可用");
						VideoGifPreDownloader.onNetworkChanged();
					}
				} else {
					if (SceneLog.isDebug())
						SceneLog.verbose("SDKGrid", "Receiver 当前没有网络连接，请确保你已经打开网络1");
				}
			} else {
				if (SceneLog.isDebug())
					SceneLog.verbose("SDKGrid", "Receiver 当前没有网络连接，请确保你已经打开网络2");
			}
			// Runs after every connectivity broadcast whatever the state, so only the first one
			// after registration is handled. Clearing the flag lets a later GridLibrary.init
			// register again.
			unregister(context);
		}
	}
}
