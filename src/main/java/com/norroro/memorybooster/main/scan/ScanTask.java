/*
 * Collects running apps and memory stats off the main thread, then sums the memory of entries
 * already marked checked. The list and the stats array go out early through publishProgress, so
 * listCallback can show them before per-app memory is filled. The final sum goes to
 * resultCallback.
 */
package com.norroro.memorybooster.main.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.process.RunningAppInfo;
import com.norroro.memorybooster.util.MemoryInfo;

import java.util.List;

class ScanTask extends AsyncTask<Void, Integer, Integer> {

    final ScanControllerImpl owner;
    List<RunningAppInfo> processes;
    int[] range = null;

    ScanTask(ScanControllerImpl owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clears range so an early progress callback cannot pass stale stats.
        this.range = null;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        processes = ProcessManager.getRunningApps(false, (byte) 1);
        range = MemoryInfo.getMemoryStats();
        // Sends no values; onProgressUpdate reads the processes and range fields instead.
        publishProgress();

        ActivityManager activityManager = (ActivityManager) owner.context.getSystemService(Context.ACTIVITY_SERVICE);
        int sum = 0;
        for (int i = 0; i < processes.size(); i++) {
            RunningAppInfo appInfo = processes.get(i);
            // Fills memory on the same entries already handed to listCallback.
            ProcessManager.fillMemory(activityManager, appInfo);
            if (appInfo.checked) {
                // Only entries flagged checked count, so the sum is 0 when none are flagged.
                sum += appInfo.memory;
            }
        }

        return sum;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (processes != null && range != null) {
            // range[0] and range[1] are passed as they come from MemoryInfo.getMemoryStats.
            owner.listCallback.onDataReady(processes, range[0], range[1]);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Under AsyncTask rules this is not called after cancel, so a cancelled scan reports no
        // sum.
        owner.resultCallback.onIndexSelected(result);
    }

}
