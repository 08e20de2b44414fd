package com.norroro.memorybooster.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.norroro.memorybooster.MemoryBoosterApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory figures of the device and its processes, all in KB.
 */
public class MemoryInfo {

    /**
     * The summed PSS of the given processes.
     */
    public static int getMemory(ActivityManager am, int[] pids) {
        int total = 0;
        if (pids == null || pids.length == 0) {
            return 0;
        }
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pids);
        if (infos != null) {
            for (Debug.MemoryInfo info : infos) {
                if (info != null) {
                    total += info.getTotalPss();
                }
            }
        }
        return total;
    }

    /**
     * The PSS of each given process, in the order of pids.
     */
    public static int[] getProcessMemory(Context context, int[] pids) {
        if (pids == null || pids.length == 0) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pids);
        if (infos == null) {
            return null;
        }
        int[] result = new int[infos.length];
        for (int i = 0; i < infos.length; i++) {
            result[i] = infos[i] != null ? infos[i].getTotalPss() : 0;
        }
        return result;
    }

    /**
     * {free, total} from /proc/meminfo; free counts MemAvailable, or MemFree + Buffers + Cached
     * where the kernel has no MemAvailable. Without /proc/meminfo the activity manager's figures
     * are used.
     */
    public static int[] getSystemMemory() {
        long total = -1;
        long available = -1;
        long free = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\s+");
                if (parts.length < 2) {
                    continue;
                }
                long kb = Long.parseLong(parts[1]);
                if ("MemTotal:".equals(parts[0])) {
                    total = kb;
                } else if ("MemAvailable:".equals(parts[0])) {
                    available = kb;
                } else if ("MemFree:".equals(parts[0]) || "Buffers:".equals(parts[0]) || "Cached:".equals(parts[0])) {
                    free += kb;
                }
            }
        } catch (IOException | NumberFormatException e) {
            total = -1;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        if (total <= 0) {
            ActivityManager am = (ActivityManager) MemoryBoosterApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return new int[] {(int) (info.availMem / 1024), (int) (info.totalMem / 1024)};
        }
        return new int[] {(int) (available >= 0 ? available : free), (int) total};
    }

    /**
     * {used, total}.
     */
    public static int[] getMemoryStats() {
        int[] memory = getSystemMemory();
        return new int[] {memory[1] - memory[0], memory[1]};
    }
}
