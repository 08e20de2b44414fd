package com.duapps.scene;

import android.os.Bundle;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Samples the CPU use from /proc/stat a few times, 10 s apart, and hands each use after the first
 * sample to the CPU overload scene. Where /proc/stat can't be read (API 26+), nothing is sampled.
 */
class CpuCheckTask implements Runnable {
    static final int SAMPLES = 3;
    static final long DELAY = 10 * 1000L;
    final SceneManager3 manager;

    CpuCheckTask(SceneManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        long[] sample = readCpuTimes();
        if (sample == null) {
            return;
        }
        long idle = sample[0];
        long total = sample[1];
        if (SceneCheck.lastCpuTotal != 0 && total > SceneCheck.lastCpuTotal) {
            long busy = (total - SceneCheck.lastCpuTotal) - (idle - SceneCheck.lastCpuIdle);
            Bundle data = new Bundle();
            data.putInt("extra_temper", (int) (busy * 100 / (total - SceneCheck.lastCpuTotal)));
            manager.trigger(SceneType.BG_CPU_OVERLOAD, data);
        }
        SceneCheck.lastCpuIdle = idle;
        SceneCheck.lastCpuTotal = total;
        if (++manager.cpuCheckCount < SAMPLES) {
            manager.workHandler.postDelayed(this, DELAY);
        }
    }

    /** {idle, total} jiffies of the "cpu" line, or null. */
    static long[] readCpuTimes() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/stat"));
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu ")) {
                return null;
            }
            String[] parts = line.trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            long idle = Long.parseLong(parts[4]);
            return new long[]{idle, total};
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
