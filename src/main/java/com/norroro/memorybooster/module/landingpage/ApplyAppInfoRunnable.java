/*
 * UI-thread half of AppInfoLoadThread: it dismisses the progress indicator, then shows the empty
 * state when no app info was found, or otherwise a single-app view for it.
 */
package com.norroro.memorybooster.module.landingpage;

import com.norroro.memorybooster.appinfo.AppInfo;

class ApplyAppInfoRunnable implements Runnable {
    final AppInfoLoadThread parent;
    final AppInfo appInfo;

    ApplyAppInfoRunnable(AppInfoLoadThread parent, AppInfo appInfo) {
        this.parent = parent;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        this.parent.activity.dismissProgress();
        if (this.appInfo == null) {
            this.parent.activity.showEmptyState();
        } else {
            this.parent.activity.showSingleApp(this.appInfo);
        }
    }
}
