/*
 * Runs the running-app scan on a worker executor and handles the boost step. start replaces any
 * earlier ScanTask; that task reports the app list and memory stats to listCallback and the memory
 * sum of ticked apps to resultCallback. save records the current time as the last boost and kills
 * the given apps asynchronously, and isRecent compares the clock against that time.
 */
package com.norroro.memorybooster.main.scan;

import android.content.Context;
import android.os.AsyncTask;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.main.view.ChartDataListener;
import com.norroro.memorybooster.main.view.SelectionListener;
import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.process.RunningAppInfo;
import com.norroro.memorybooster.async.thread.ThreadHelper;

import java.util.List;

public class ScanControllerImpl implements ScanController {
    
    AsyncTask<Void, Integer, Integer> task = null;
    Context context;

    ChartDataListener<RunningAppInfo> listCallback;
    SelectionListener resultCallback;

    public ScanControllerImpl(Context context, ChartDataListener<RunningAppInfo> listCallback, 
                SelectionListener resultCallback) {
        // Keeps only the application context, so a background task does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.listCallback = listCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void start() {
        // Cancels with interruption before replacing, so at most one task is referenced at a time.
        if (task != null) {
            task.cancel(true);
        }
        task = new ScanTask(this);
        task.executeOnExecutor(ThreadHelper.getWorkerExecutor());
    }

    @Override
    public void save(List checkedItems) {
        // The timestamp is stored before the kill starts, so isRecent turns true at once.
        ProcessManager.setLastAcTime(System.currentTimeMillis());
        ProcessManager.killAsync(MemoryBoosterApp.getInstance(), checkedItems, null);
    }

    // true if the last boost happened less than a minute ago
    @Override
    public boolean isRecent() {
        // With the last boost at 1,000,000 ms, a clock of 1,059,999 gives true and 1,060,000 gives
        // false.
        return System.currentTimeMillis() < ProcessManager.getLastAcTime() + 60000L;
    }

    @Override
    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
    }

}
