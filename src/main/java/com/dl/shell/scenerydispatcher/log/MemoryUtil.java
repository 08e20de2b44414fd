/*
 * Reads system memory figures: getUsedPercent derives a used percentage from MemoryInfo, while
 * readMemInfo parses /proc/meminfo itself, using parseFirstInt for each value and closeQuietly to
 * release the reader.
 */
package com.dl.shell.scenerydispatcher.log;

import com.norroro.memorybooster.util.MemoryInfo;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil {
    /**
     * 获取当前使用内存的百分比
     *
     * @return 使用内存百分比
     */
    public static int getUsedPercent() {
        final int[] mem = MemoryInfo.getSystemMemory();
        // Used share of total, truncated to int: for {512, 2048} it is (2048 - 512) / 2048 * 100 =
        // 75; a total of 0 or less divides by 1 instead of 0.
        return (int) ((mem[1] - mem[0]) * 1f / (mem[1] <= 0 ? 1 : mem[1]) * 100);
    }

    /**
     * 获取当前可用内存和总内存的数组
     *
     * @return mem[0] - 可用内存 mem[1] - 总内存（mem[0] 和 mem[1] 任意一个没有取到都是返回 0代表
     *         没有取完）
     */
    public static int[] readMemInfo() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/meminfo"));
            String str;
            int cachedMem = 0;
            int totalMem = 0;
            int count = 0;
            // 暂时只取这三个数字
            while ((str = br.readLine()) != null) {
                if (str.contains("MemTotal")) {
                    count++;
                    totalMem = MemoryUtil.parseFirstInt(str, 0);
                } else if (str.contains("MemFree")) {
                    count++;
                    cachedMem += MemoryUtil.parseFirstInt(str, 0);
                } else if (str.contains("Cached")) {
                    count++;
                    cachedMem += MemoryUtil.parseFirstInt(str, 0);
                }

                if (count == 3) {
                    break;
                }
            }
            // A zero total or a zero summed free figure, like any exception thrown while reading,
            // gives {0, 0}.
            if (cachedMem > 0 && totalMem > 0) {
                return new int[]{cachedMem, totalMem};
            } else {
                return new int[]{0, 0};
            }
        } catch (Exception e) {
            return new int[]{0, 0};
        } finally {
            MemoryUtil.closeQuietly(br);
        }
    }

    public static int parseFirstInt(String input, int defValue) {
        int len = input.length();
        for (int i = 0; i < len; i++) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                int j = i + 1;
                while (j < len) {
                    c = input.charAt(j);
                    if (c < '0' || c > '9') {
                        break;
                    }
                    j++;
                }
                // Takes the first run of digits, so "MemTotal:  2048000 kB" gives 2048000; a run
                // too long for int throws NumberFormatException.
                return Integer.parseInt(input.substring(i, j));
            }
        }
        return defValue;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            SceneLog.warn("ShellScene", "Failed to close the target", e);
        }
    }
}
