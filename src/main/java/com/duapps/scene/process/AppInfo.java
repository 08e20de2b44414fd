/*
 * Holds a context and package name and looks up the package's label and icon afresh on each call.
 */
package com.duapps.scene.process;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.duapps.utils.PackageUtils;

public class AppInfo {
	private Context context;

	private String packageName;

	private AppInfo() {
	}

	/**
	 * 创建独立的AppInfo
	 * @param packageName 目标应用包名
	 * @return 目标应用的AppInfo
	 */
	public static AppInfo create(Context context, String packageName) {
		// Only create builds instances, so both fields are always set.
		AppInfo info = new AppInfo();
		info.context = context;
		info.packageName = packageName;

		return info;
	}

	public String getLabel() {
		PackageInfo pi = PackageUtils.getPackageInfo(context, packageName);
		// Without package info the label falls back to the package name, and getIcon falls back to
		// the platform default app icon.
		return pi != null ? pi.applicationInfo.loadLabel(context.getPackageManager()).toString() : packageName;
	}

	public Drawable getIcon() {
		PackageInfo pi = PackageUtils.getPackageInfo(context, packageName);
		if (pi == null) {
			return context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
		} else {
			return pi.applicationInfo.loadIcon(context.getPackageManager());
		}
	}

	public String getPackageName() {
		return packageName;
	}

}
