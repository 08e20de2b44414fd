/*
 * Finds the current process name by matching this process id against the running app processes,
 * and caches it once found.
 */
package com.daldato.lazyswipe.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessNameUtil {

    static String processName = null;

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }

        // A null context yields 'unknown' without caching anything.
        if (context == null) {
            return "unknown";
        }

        if (processName == null) {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = manager
                    .getRunningAppProcesses();

            if (procInfos != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                    if (procInfo.pid == pid) {
                        processName = procInfo.processName;
                        return processName;
                    }
                }
                // If no listed process matches the pid, 'unknown' is returned; when the list
                // itself is null the package name is returned instead. Neither result is cached,
                // so later calls try again.
                return "unknown";
            } else {
                return context.getPackageName();
            }
        }

        return processName;
    }

}
