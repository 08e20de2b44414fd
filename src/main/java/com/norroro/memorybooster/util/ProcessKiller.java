package com.norroro.memorybooster.util;

import android.content.Context;
import android.os.SystemClock;

import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.process.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Kills running processes one by one and reports each kill to an optional listener on the main
 * thread.
 */
public class ProcessKiller {
    /**
     * Entries added once when the class loads.
     */
    private static ArrayList<String> reservedEntries = new ArrayList<String>();
    static {
        reservedEntries.add(new String(b.a.a.a.a.a.a.a_2.a("Y29tLmNsZWFubWFzdGVyLm1ndWFyZA==")));
    }

    /**
     * kill the given processes without a skip list
     *
     * @param context
     * @param items
     * @param listener
     */
    public static void killProcesses(Context context, List<RunningAppInfo> items, ProgressListener listener) {
        killProcesses(context, items, listener, null);
    }

    /**
     * kill the given processes, skipping those named in the whitelist
     *
     * @param context
     * @param items
     * @param listener
     * @param whitelist
     *            process names to skip, may be null
     */
    public static void killProcesses(Context context, List<RunningAppInfo> items, ProgressListener listener, ArrayList<String> whitelist) {
        // Counts only processes actually killed, so whitelisted entries never advance the progress
        // value.
        int count = 0;

        for (RunningAppInfo item : items) {
            if (whitelist != null) {
                // Matching is by exact process name.
                if (whitelist.contains(item.processName)) {
                    continue;
                }
            }

            com.dl.shell.scenerydispatcher.log.ProcessKiller.killProcess(context, item.processName);
            count++;

            if (listener != null) {
                // The count is copied into the notifier now, so each callback sees its own
                // position rather than the final total.
                ThreadHelper.postToMain(new ProgressNotifier(listener, item, count));
            }
        }

        // Blocks the calling thread for half a second after the loop, so this must not run on the
        // main thread.
        SystemClock.sleep(500);
    }
}
