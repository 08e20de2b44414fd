/*
 * Reacts to package installs on API 23 only, and only while search is on. A newly installed app
 * targeting API 23 or higher sets a persistent flag that disables the search window. It then
 * schedules a state check so the window reacts.
 */
package com.duapps.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.internal.engine.FloatWindowController;

/**
 *
 * 安装应用广播接收器。
 */
public class DuSearchPackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!FloatWindowController.getInstance(context).isSearchOn()) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.d("DuSearchPackageChangeReceiver", " Swipe is disable");
            }
            return;
        }
        if (Build.VERSION.SDK_INT != 23) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.d("DuSearchPackageChangeReceiver", " Phone's api is not 23");
            }
            return;
        }
        // For package broadcasts, the data URI's scheme-specific part is the package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        // Updates arrive as ADDED with EXTRA_REPLACING true and are skipped, so only fresh
        // installs count.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !isReplacing) {
            int targetSdkVersion = CommonUtils.getTargetSdkVersion(context.getApplicationContext(), packageName);
            if (LogHelper.isLogEnabled()) {
                LogHelper.d("DuSearchPackageChangeReceiver", "package name is " + packageName + " targetSdkVersion is " + targetSdkVersion);
            }
            // Example: an app targeting 22 leaves the window alone, while one targeting 26
            // disables it.
            if (targetSdkVersion >= 23) {
                SearchPrefs.setDisabledByInstallApp(context);
                FloatWindowController.getInstance(context).scheduleStateCheck();
            }
        }
    }
}
