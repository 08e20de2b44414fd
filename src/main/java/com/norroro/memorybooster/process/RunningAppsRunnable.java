/*
 * Carries a context, an app list and a progress callback onto the thread that runs it, where run
 * passes all three unchanged to ProcessKiller.killProcesses.
 */
package com.norroro.memorybooster.process;

import android.content.Context;

import com.norroro.memorybooster.util.ProcessKiller;
import com.norroro.memorybooster.util.ProgressListener;

import java.util.List;

final class RunningAppsRunnable implements Runnable
{
    final Context          context;
    
    /**
     * A raw List; ProcessManager.killAsync supplies a List of RunningAppInfo.
     */
    final List             apps;
    
    final ProgressListener callback;
    
    RunningAppsRunnable(Context context, List apps, ProgressListener callback)
    {
        this.context = context;
        this.apps = apps;
        this.callback = callback;
    }
    
    @Override
    public void run()
    {
        ProcessKiller.killProcesses(context, apps, callback);
    }
}
