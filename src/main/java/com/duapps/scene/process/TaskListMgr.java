/*
 * Lists running third-party packages by walking the running processes and then the started
 * services. Each entry is mapped to a package, and process ids are grouped per package in a
 * RunningTask. Packages on the process white list, which matches exact names and dotted prefixes,
 * are skipped. So are uids below 10000 and the listed system packages. The white lists start empty
 * and are filled from resources by loadProcessWhiteList and loadSystemWhiteList; until those run,
 * nothing counts as white-listed.
 */
package com.duapps.scene.process;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.utils.DebugLog;
import com.duapps.scene.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 任务列表管理
 */
public class TaskListMgr {
	private static final boolean debug = DebugLog.isEnabled();

	/**
	 * Entries ending in a dot match as package prefixes; the others must match exactly.
	 */
	private static final String[] systemPackages = new String[] {
			"com.android.providers.", "system", "com.android.phone", "android",
			"com.android.systemui", "com.android.defcontainer",
			"com.google.android.gsf.login", "com.google.android.partnersetup",
			"com.google.android.backuptransport" };

	private static ArrayList<String> pendingPackages = new ArrayList<String>();

	/** 进程白名单 */
	private static final Set<String> processWhiteList = new HashSet<String>();
	/** 系统应用白名单 */
	private static final Set<String> systemWhiteList = new HashSet<String>();

	/**
	 * 确定进程对应的包名
	 * @return 进程对应的包名
	 */
	public static String resolvePackage(RunningAppProcessInfo info) {
		// Returns processName when it appears in pkgList, else the last entry of pkgList, else
		// processName: pkgList [a, b] with process name c gives b.
		String packageName = info.processName;
		String topPackage = null;
		if (info.pkgList != null) {
			for (String pkg : info.pkgList) {
				topPackage = pkg;
				if (pkg.equals(packageName)) {
					packageName = pkg;
					break;
				}
			}
		}

		if (topPackage != null) {
			packageName = topPackage;
		}

		return packageName;
	}

	/**
	 * 获取第三方的运行程序列表
	 */
	public static List<RunningTask> getRunningTasks(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The result comes in the map's iteration order; no sorting is done.
		HashMap<String, RunningTask> runningTasks = new HashMap<String, RunningTask>();
		collectRunningTasks(context, am, runningTasks, true);
		ArrayList<RunningTask> sortedTasks = new ArrayList<RunningTask>();
		for (RunningTask task : runningTasks.values()) {
			sortedTasks.add(task);
		}
		return sortedTasks;
	}

	/**
	 * 获取正在运行的非系统程序的包名列表
	 * @param caches 缓存表
	 * @return 正在运行的非系统程序的包名列表
	 */
	public static List<RunningTask> collectRunningTasks(Context context,
			ActivityManager am, HashMap<String, RunningTask> caches,
			boolean loadIcon) {

		long start = SystemClock.elapsedRealtime();

		// The caller's map is filled in place, so tasks cached by earlier calls are reused without
		// checking again whether they are third-party; the returned list holds only packages seen
		// in this call, each once.
		HashMap<String, RunningTask> runningTasks = caches;

		ArrayList<RunningTask> sortedTasks = new ArrayList<RunningTask>();
		List<RunningAppProcessInfo> procList = am.getRunningAppProcesses();
		RunningTask task;
		if (procList != null) {
			String packageName;
			for (RunningAppProcessInfo info : procList) {
				packageName = resolvePackage(info);

				if (isInWhiteList(packageName)) {
					continue;
				}

				task = runningTasks.get(packageName);
				if (task == null) {
					if (debug) {
						DebugLog.log("TKListMgrBase", "checking package "
								+ packageName + " : " + info.uid);
					}
					if (!isThirdPartyApp(packageName, info.uid)) {
						continue;
					}
					task = new RunningTask();
					task.bindProcessInfo(packageName, info);
					if (loadIcon) {
						task.loadIcon(context);
					}
				}
				task.addPid(info.pid);
				runningTasks.put(packageName, task);

				if (!sortedTasks.contains(task)) {
					sortedTasks.add(task);
				}

			}

			// At most 100 services are read; a service that was not started or is restarting adds
			// nothing.
			List<RunningServiceInfo> serviceInfos = am.getRunningServices(100);

			if (serviceInfos != null) {
				for (RunningServiceInfo info : serviceInfos) {
					if (!info.started || info.restarting > 0) {
						continue;
					}
					packageName = info.service.getPackageName();

					if (isInWhiteList(packageName)) {
						continue;
					}

					task = runningTasks.get(packageName);
					if (task == null) {
						if (debug) {
							DebugLog.log("TKListMgrBase", "checking package "
									+ packageName + " : " + info.uid);
						}
						if (!isThirdPartyApp(packageName, info.uid)) {
							continue;
						}
						task = new RunningTask();
						task.bindServiceInfo(packageName, info);
						if (loadIcon) {
							task.loadIcon(context);
						}

					}

					task.addPid(info.pid);
					runningTasks.put(packageName, task);
					if (!sortedTasks.contains(task)) {
						sortedTasks.add(task);
					}

				}
			}

			if (debug) {
				DebugLog.log("TKListMgrBase", "getRunningTaskList takes: "
						+ (SystemClock.elapsedRealtime() - start) + "ms");
			}
		}

		return sortedTasks;
	}

	/**
	 * @return 判断是否第三方应用
	 */
	public static boolean isThirdPartyApp(String packageName, int uid) {
		// Uids from 10000 up are application uids on Android; lower uids belong to the system.
		return uid >= 10000 && !isSystemPackage(packageName);
	}

	/** 判断是否系统应用 */
	public static boolean isSystemPackage(String packageName) {
		boolean isSystem = false;

		for (String name : systemPackages) {
			if (packageName.equals(name)
					|| (name.endsWith(".") && packageName.startsWith(name))) {
				isSystem = true;
				break;
			}
		}

		return isSystem;
	}

	/**
	 * 加载进程白名单信息
	 */
	public static void loadProcessWhiteList(Context context) {
		synchronized (processWhiteList) {
			// Filled only while the set is empty; this app's own package is added too, so the
			// collector skips it once loaded.
			if (processWhiteList.size() <= 0) {
				processWhiteList.addAll(Arrays.asList(context.getResources()
						.getStringArray(R.array.process_white_list)));
				processWhiteList.add(context.getPackageName());
			}
		}
	}

	/**
	 * 加载系统应用白名单信息: 在资源文件中维护
	 */
	public static void loadSystemWhiteList(Context context) {
		synchronized (systemWhiteList) {
			if (systemWhiteList.size() <= 0) {
				systemWhiteList.addAll(Arrays.asList(context.getResources()
						.getStringArray(R.array.system_white_list)));
				// System white-list entries are also copied into the process white list, the only
				// set isInWhiteList reads.
				synchronized (processWhiteList) {
					processWhiteList.addAll(systemWhiteList);
				}
			}
		}
	}

	/** 判断应用/进程是否处于白名单列表内 */
	public static boolean isInWhiteList(String packageName) {
		boolean inWhiteList = true;

		// An empty or null name counts as not white-listed.
		if (TextUtils.isEmpty(packageName)) {
			inWhiteList = false;
		} else if (!processWhiteList.contains(packageName)) {
			// Each leading dotted prefix is tried: com.foo.bar checks "com." and "com.foo.", so a
			// white-list entry ending in a dot covers every package under it.
			String[] array = packageName.split("\\.");
			int length = array.length;
			StringBuilder packageBuilder = new StringBuilder();

			if (length > 1) {
				for (int i = 0; i < length - 1; i++) {
					packageBuilder.append(array[i]).append('.');
					String topPkg = packageBuilder.toString();
					if (processWhiteList.contains(topPkg)) {
						return inWhiteList;
					}
				}
			}
			inWhiteList = false;

		}

		return inWhiteList;
	}

}
