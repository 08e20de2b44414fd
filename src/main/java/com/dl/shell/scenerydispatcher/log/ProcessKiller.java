package com.dl.shell.scenerydispatcher.log;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 杀进程管理类
 * 
 */
public class ProcessKiller {

	/**
	 * 清理指定包名的后台进程。
	 *
	 * @param context  the context, just for shell invoker to call ActivityManager service.
	 * @param pkgName the packageName.
	 */
	public static void killProcess(Context context, String pkgName) {
		// Calls into ActivityManager, which only affects background processes of the given
		// package.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		killBackgroundProcess(am, pkgName);
	}

	private static void killBackgroundProcess(ActivityManager am, String pkgName) {
		am.killBackgroundProcesses(pkgName);
	}
}
