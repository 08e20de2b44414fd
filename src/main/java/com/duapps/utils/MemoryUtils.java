package com.duapps.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.duapps.scene.process.RunningTask;

import java.util.List;

public class MemoryUtils {

    /** The memory (PSS) the tasks' processes use together, in MB. */
    public static long getTotalMemory(Context context, List<RunningTask> tasks) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long totalKb = 0;
        if (am == null || tasks == null) {
            return 0;
        }
        for (RunningTask task : tasks) {
            int[] pids = task.getPids();
            if (pids.length == 0) {
                continue;
            }
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pids);
            if (infos != null) {
                for (Debug.MemoryInfo info : infos) {
                    totalKb += info.getTotalPss();
                }
            }
        }
        return totalKb / 1024;
    }
}
