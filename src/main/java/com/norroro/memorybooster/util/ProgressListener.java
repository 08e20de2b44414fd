/*
 * Callback for each process kill, with the name and a running count.
 */
package com.norroro.memorybooster.util;

public interface ProgressListener {
    void onProcessKilled(String processName, int progress);
}
