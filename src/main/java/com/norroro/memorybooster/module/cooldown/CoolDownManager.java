/*
 * Process-wide coordinator for the cool-down feature. It builds a CoolDownState from either
 * battery readings or stored values, and hands results to weakly held callbacks on the main
 * thread. init must run first, because it creates the battery provider, the main-thread handler,
 * the worker runnables and the listener list that the other methods use. CoolDownTask calls
 * computeState on whatever thread runs it and posts a CoolDownNotifier. PendingAppFlusher kills
 * queued processes and posts FlushRunner, which calls notifyListeners.
 */
package com.norroro.memorybooster.module.cooldown;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.battery.api.BatteryApi;
import com.dl.shell.scenerydispatcher.log.ProcessKiller;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.process.RunningAppInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoolDownManager implements CoolDownListener{

    public static CoolDownManager instance;

    public boolean initialized;

    private BatteryApi dataProvider;

    /**
     * Last known values, kept between calls. computeState returns the previous reading when it is
     * outside the cool window and not asked to query the battery.
     */
    private double temperature = 0;
    private double tempDrop = 0;


    Handler mainHandler;

    /**
     * Callbacks are held weakly so the registered objects can be collected. Cleared references are
     * skipped but not removed, and every access locks the list itself.
     */
    ArrayList<WeakReference<CoolDownCallback>> listeners;


    private CoolDownTask computeTask;
    private PendingAppFlusher flushTask;


    /**
     * CoolDownNotifier clears this under the listeners lock once results are delivered.
     */
    boolean isRunning = false;


    public static CoolDownManager getInstance(){
        if(instance == null){
            synchronized (CoolDownManager.class){
                if(instance == null){
                    instance = new CoolDownManager();
                }
            }
        }

        return instance;
    }


    /**
     * 结束给定的进程，然后等待半秒钟
     */
    public static void killApps(Context context,List<RunningAppInfo> apps){

        // Processes are killed by name one at a time. The 500 ms sleep then blocks the calling
        // thread, so calling this on the main thread would stall the UI for that half second.
        for(RunningAppInfo info : apps){
            ProcessKiller.killProcess(context, info.processName);
        }
        SystemClock.sleep(500);

    }

    /**
     * Within five minutes of the last cool-down, the stored threshold and drop replace live
     * readings. Otherwise the battery is refreshed only when queryBatt is set. When queryProc is
     * false, an empty list is returned instead of scanning processes.
     */
    public CoolDownState computeState(boolean queryProc,boolean queryBatt){

        boolean cooled = isRecentlyCooled();

        if(cooled){
            temperature = CoolDownPrefs.getTempThreshold();
            tempDrop = CoolDownPrefs.getTempDrop();
        }else{

            if(queryBatt){
                dataProvider.update();
                tempDrop = dataProvider.getTemperature();
                temperature = dataProvider.getLevel();
            }
        }

        List<RunningAppInfo> infos = queryProc ? loadRunningApps() : Collections.<RunningAppInfo>emptyList();


        return new CoolDownState(temperature,tempDrop,cooled,infos);
    }

    private List<RunningAppInfo> loadRunningApps(){

        return ProcessManager.getRunningApps(false, (byte) 2);
    }

    public boolean isRecentlyCooled(){

        long now = System.currentTimeMillis();

        long last = CoolDownPrefs.getLastCoolTime();

        // True only inside a five-minute window after the stored time. With last = T, now = T +
        // 120000 is true, T + 300000 is false, and a clock behind T is false. The default of 0
        // places the window in 1970, so the result stays false until a time is stored.
        return now > last && (now < last + 5 * 60 * 1000);
    }


    public void init(){

        dataProvider = ModuleRegistry.getInstance().resolve(BatteryApi.class);

        Context appContext = MemoryBoosterApp.getInstance();

        mainHandler = new Handler(appContext.getMainLooper());

        flushTask = new PendingAppFlusher(this);

        computeTask = new CoolDownTask(this,true);
        listeners = new ArrayList<WeakReference<CoolDownCallback>>();
        initialized = true;
    }

    /**
     * Called through FlushRunner on the main handler. It pushes the current fields to each live
     * callback while holding the list lock.
     */
    final void notifyListeners(){
        synchronized (listeners){
            for(WeakReference<CoolDownCallback> holder : listeners){
                CoolDownCallback callback = holder.get();
                if(callback != null){
                    callback.onLoadUpdated(tempDrop, temperature);
                }
            }
        }
    }
}
