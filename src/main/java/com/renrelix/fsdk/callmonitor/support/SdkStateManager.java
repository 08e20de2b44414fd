/*
 * Tracks which of several installed apps carrying this SDK is the active one, and switches the
 * SDK's call monitor and scheduled tasks on or off. Candidate apps are found by querying broadcast
 * receivers for a shared sync action. getActivePackage prefers a stored choice and otherwise
 * elects the earliest installed candidate, recording it through SdkConfig. setSdkDisabled
 * broadcasts the new state before stopping or starting CallMonitorService and TaskManager2 work,
 * then persists the flag. The singleton takes AppContext's context when the class loads, so that
 * context has to exist by then.
 */
package com.renrelix.fsdk.callmonitor.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.renrelix.fsdk.ad.ADFillReceiver;
import com.renrelix.fsdk.ad.RenreLixADService;
import com.renrelix.fsdk.callmonitor.component.CallMonitorService;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.SettingsStore;
import com.renrelix.fsdk.task.TaskManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SdkStateManager {
    /**
     * Taken once from AppContext in the constructor; queryReceiverPackages dereferences it without
     * a null check.
     */
    private Context context;

    private SdkStateManager() {
        this.context = AppContext.getContext();
    }

    private static SdkStateManager instance = new SdkStateManager();

    public static SdkStateManager getInstance() {
        return instance;
    }

    private static void recordPackage(String str) {
        SdkConfig.getInstance();
        SdkConfig.setActiveSdkPackage(str);
    }

    /**
     * Acts only when SdkConfig reports the SDK disabled: it clears the sdk_disable flag in
     * SettingsStore, restarts the monitor service and reschedules tasks; when already enabled it
     * does nothing.
     */
    public static void enableCallMonitor() {
        SdkConfig.getInstance();
        if (SdkConfig.isSdkDisabled()) {
            SettingsStore.putBoolean("sdk_disable", false);
            CallMonitorService.startMonitorService(AppContext.getContext());
            TaskManager2.getInstance().scheduleTasks();
        }
    }

    /**
     * Collects the package name of each receiver resolved for the sync action, in resolver order;
     * a package with several matching receivers appears more than once, and no match gives an
     * empty list.
     */
    private List queryReceiverPackages() {
        List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(new Intent("com.fsdk.caller.sync.self"), 0);
        List list = new ArrayList();
        if (queryBroadcastReceivers != null && queryBroadcastReceivers.size() > 0) {
            int size = queryBroadcastReceivers.size();
            for (int i = 0; i < size; i++) {
                list.add(queryBroadcastReceivers.get(i).activityInfo.packageName);
            }
        }
        return list;
    }

    // Picks the receiver package with the smallest install time.
    private String pickEarliestPackage() {
        List queryReceiverPackages = queryReceiverPackages();
        String packageName;
        // With zero or one candidate, this app's own package is the answer and no install times
        // are read.
        if (queryReceiverPackages.size() <= 1) {
            packageName = this.context.getPackageName();
        } else {
            PackageManager packageManager = this.context.getPackageManager();
            Iterator it = queryReceiverPackages.iterator();
            long earliestTime = 0;
            packageName = null;
            while (it.hasNext()) {
                String str = (String) it.next();
                long installTime = DeviceInfo.getInstallTime(packageManager, str);
                new StringBuilder().append(str).append(":").append(installTime);
                // The first candidate sets the baseline; a later one replaces the pick only when
                // strictly earlier, so ties keep the one seen first. Example: A=500, B=300, C=300
                // gives A, then B (300 < 500), then C is dropped on the tie, so B is returned.
                if (earliestTime == 0) {
                    earliestTime = installTime;
                } else if (installTime >= earliestTime) {
                    str = packageName;
                    installTime = earliestTime;
                }
                packageName = str;
                earliestTime = installTime;
            }
        }
        return packageName;
    }

    public final boolean setSdkDisabled(boolean disabled) {
        if (this.context != null) {
            // The state broadcast goes out before any local change, carrying this app's package
            // and the requested flag.
            Intent intent = new Intent("android.intent.action.fsdk.state.changed");
            intent.putExtra("active_sdk_pkg", this.context.getPackageName());
            intent.putExtra("sdk_disable_state", disabled);
            this.context.sendBroadcast(intent);
        }
        if (disabled) {
            Context context = AppContext.getContext();
            if (context != null) {
                CallMonitorService.stopMonitorService(context);
                RenreLixADService.stop(context);
            }
            TaskManager2 taskManager = TaskManager2.getInstance();
            // From API 21 TaskManager2 cancels its own tasks; below that the alarm is cancelled by
            // rebuilding a PendingIntent with the same receiver class and action, which matches
            // because PendingIntent equality ignores extras.
            if (Build.VERSION.SDK_INT >= 21) {
                taskManager.cancelTasks();
            } else {
                context = AppContext.getContext();
                if (context != null) {
                    Intent intent2 = new Intent(context, ADFillReceiver.class);
                    intent2.setAction("com.renrelix.fsdk.config");
                    intent2.putExtra("update", 17);
                    ((AlarmManager) context.getSystemService("alarm")).cancel(PendingIntent.getBroadcast(context, 0, intent2, 0));
                }
            }
        } else {
            // Enabling restarts the service and reschedules tasks without checking the stored
            // flag, unlike enableCallMonitor.
            CallMonitorService.startMonitorService(AppContext.getContext());
            TaskManager2.getInstance().scheduleTasks();
        }
        SdkConfig.getInstance();
        // The returned value is SdkConfig's result of storing the flag.
        return SdkConfig.setSdkDisabled(disabled);
    }

    public final String getActivePackage() {
        List queryReceiverPackages = queryReceiverPackages();
        new StringBuilder("getActivitySdkPkgName.pkgList.size=").append(queryReceiverPackages.size());
        String pickEarliestPackage;
        // Exactly one candidate means only this app answers the sync action, so it records and
        // returns itself without reading storage; zero or several candidates fall through to the
        // stored choice.
        if (queryReceiverPackages.size() == 1) {
            recordPackage(this.context.getPackageName());
            pickEarliestPackage = this.context.getPackageName();
        } else {
            SdkConfig.getInstance();
            if (SettingsStore.contains("active_sdk_pkg_name")) {
                pickEarliestPackage = SettingsStore.getString("active_sdk_pkg_name", "");
            } else {
                // When SettingsStore lacks the key, the name is read from SdkConfig's preferences
                // and copied into SettingsStore so later calls find it there; no preferences means
                // an empty name.
                SharedPreferences preferences = SdkConfig.getPreferences();
                if (preferences == null) {
                    pickEarliestPackage = "";
                } else {
                    pickEarliestPackage = preferences.getString("active_sdk_pkg_name", "");
                    SettingsStore.putString("active_sdk_pkg_name", pickEarliestPackage);
                }
            }
            // An empty or uninstalled stored package triggers a fresh election by install time,
            // and the winner is recorded as the active package.
            if (TextUtils.isEmpty(pickEarliestPackage) || !DeviceInfo.isPackageInstalled(pickEarliestPackage)) {
                pickEarliestPackage = pickEarliestPackage();
                recordPackage(pickEarliestPackage);
            }
        }
        return pickEarliestPackage;
    }
}
