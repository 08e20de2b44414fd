package com.daldato.core.hub.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Readings of the device: CPU load from /proc/stat, memory from /proc/meminfo and the battery
 * temperature from the sticky battery broadcast.
 */
public class CpuStats {

    private static long lastTotal = 0;
    private static long lastIdle = 0;

    /**
     * Share of CPU time (0..1) spent busy since the previous call; the first call covers the time
     * since boot. 0 when /proc/stat can't be read.
     */
    public static synchronized double getCpuUsage() {
        String line = readLine("/proc/stat", "cpu ");
        if (line == null) {
            return 0;
        }
        String[] parts = line.trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < parts.length; i++) {
            total += Long.parseLong(parts[i]);
        }
        // idle + iowait
        long idle = Long.parseLong(parts[4]) + (parts.length > 5 ? Long.parseLong(parts[5]) : 0);
        long dTotal = total - lastTotal;
        long dIdle = idle - lastIdle;
        lastTotal = total;
        lastIdle = idle;
        if (dTotal <= 0) {
            return 0;
        }
        return (double) (dTotal - dIdle) / dTotal;
    }

    /**
     * Battery temperature in °C from the last ACTION_BATTERY_CHANGED broadcast; 0 before any.
     */
    public static double getBatteryTemperature(Context ctx) {
        Intent battery = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
    }

    /**
     * Total memory in KB from /proc/meminfo; 0 when it can't be read.
     */
    public static long getMemTotal() {
        String line = readLine("/proc/meminfo", "MemTotal:");
        if (line == null) {
            return 0;
        }
        return Long.parseLong(line.replaceAll("[^0-9]", ""));
    }

    private static String readLine(String path, String prefix) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException e) {
            // unreadable: the caller answers 0
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return null;
    }
}
