/*
 * Collects one running package's uid, system flag, icon and process ids; TaskListMgr fills it from
 * process and service entries.
 */
package com.duapps.scene.process;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.duapps.utils.PackageUtils;
import com.duapps.scene.SceneManager2;

import java.io.Serializable;
import java.util.ArrayList;

public class RunningTask implements Serializable {
	private static final long serialVersionUID = 7812261183770300071L;

	public String packageName;

	public Drawable icon;

	public boolean isSystem;

	public ArrayList<Integer> pids = new ArrayList<Integer>();

	public int uid;

	protected void addPid(int pid) {
		// Duplicate pids are ignored, since one package can be seen both as a process and as a
		// service.
		if (!pids.contains(pid)) {
			pids.add(pid);
		}
	}

	public int[] getPids() {
		int[] arr = new int[pids.size()];
		// Filled from the end, so the array holds the pids in reverse insertion order: pids [5, 9]
		// give {9, 5}.
		int i = arr.length;

		for (Integer pid : pids) {
			arr[--i] = pid;
		}

		return arr;
	}

	public void bindProcessInfo(String packageName, RunningAppProcessInfo info) {
		this.packageName = packageName;
		// Only packageName, uid and isSystem are set; the process id is added separately through
		// addPid.
		this.uid = info.uid;
		this.isSystem = PackageUtils.isSystemApp(SceneManager2.getAppContext(), this.packageName);
	}

	public void bindServiceInfo(String packageName, RunningServiceInfo info) {
		this.packageName = packageName;
		this.uid = info.uid;
		this.isSystem = PackageUtils.isSystemApp(SceneManager2.getAppContext(), this.packageName);
	}

	@SuppressWarnings("deprecation")
	public void loadIcon(Context context) {
		PackageInfo info = PackageUtils.getPackageInfo(context, packageName);
		if (info != null) {
			this.icon = info.applicationInfo.loadIcon(context
					.getPackageManager());
		}

		// Missing package info or a null loaded icon both fall back to the platform default app
		// icon.
		if (icon == null) {
			icon = context.getResources().getDrawable(
					android.R.drawable.sym_def_app_icon);
		}
	}

}
