/*
 * Background thread that initializes AppConfigManager, looks up the app info for one package name,
 * and posts the result, which may be null, to the activity's UI thread through
 * ApplyAppInfoRunnable.
 */
package com.norroro.memorybooster.module.landingpage;

import com.norroro.memorybooster.appinfo.AppConfigManager;
import com.norroro.memorybooster.appinfo.AppInfo;

class AppInfoLoadThread extends Thread {
    final LandingPageActivity activity;
    final String packageName;

    AppInfoLoadThread(LandingPageActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        AppConfigManager.init();
        AppInfo info = AppConfigManager.getAppInfo(this.packageName);
        this.activity.runOnUiThread(new ApplyAppInfoRunnable(this, info));
    }
}
