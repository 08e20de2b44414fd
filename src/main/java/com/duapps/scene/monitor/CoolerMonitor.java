/*
 * Keeps the latest CPU and board temperature values for the cooler feature and lists running
 * processes on demand. The values come either from the battery provider or from the saved cooled
 * values. init must run first, because it creates the handler, the listener list, the provider and
 * the two reusable tasks. requestUpdate sends the shared CollectTask to a worker thread, whose
 * result is posted back to the main thread. setProcessList hands ProcessListTask the apps to kill.
 */
package com.duapps.scene.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.daldato.core.ModuleRegistry;
import com.daldato.core.battery.api.BatteryApi;
import com.duapps.scene.CoolerUtils;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.process.RunningTask;
import com.duapps.scene.process.TaskListMgr;
import com.duapps.utils.PackageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Cooler模块的温度和电量采集
 */
public class CoolerMonitor implements Monitor {

    public static CoolerMonitor instance;

    public static CoolerMonitor getInstance() {
        if (instance == null) {
            synchronized (CoolerMonitor.class) {
                if (instance == null) {
                    instance = new CoolerMonitor();
                }
            }
        }

        return instance;
    }

    private BatteryApi dataProvider;
    /**
     * collectSnapshot reuses these unchanged when it reads neither source; they are 0 until first
     * set.
     */
    private double cpuTemp = 0d;
    private double boardTemp = 0d;
    public boolean enabled;

    Handler handler;

    ArrayList<WeakReference<TempListener>> listeners;

    private ProcessListTask refreshTask;
    private CollectTask collectTask;
    /**
     * Set by requestUpdate and cleared by NotifyTask after listeners run, so at most one
     * collection is pending.
     */
    boolean updating = false;

    public CoolerMonitor() {
    }

    public static void killProcesses(Context context, java.util.List<RunningTask> procList) {
        for (RunningTask task : procList) {
            PackageUtils.killPackage(context, task.packageName);
        }

        // Blocks the caller for 500 ms after the kills, even for an empty list; ProcessListTask
        // calls this from a worker thread.
        SystemClock.sleep(500);
    }

    /**
     * 注册温度监听器
     */
    public void addListener(TempListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference<TempListener>(listener));
        }
    }

    /**
     * 删除温度监听器
     */
    public void removeListener(TempListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<TempListener>> it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference<TempListener> reference = it.next();
                TempListener ref = reference.get();
                // Also prunes references whose listeners were already collected, and removes every
                // copy of the given listener.
                if (ref == null || ref == listener) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 请求估算当前的温度
     *
     * @param collectProc 请求同时获取运行进程列表
     */
    public CollectResult collectSnapshot(boolean collectProc, boolean inCoolWindow) {
        boolean coolWindow = isCoolWindow();
        Context context = SceneManager2.getAppContext();
        // The cool window wins. Inside it the saved cooled values are read whatever the flag says;
        // outside it the provider is refreshed only when the flag is true.
        if (coolWindow) {
            cpuTemp = CoolerUtils.getCooledCpuTemp(context);
            boardTemp = CoolerUtils.getCooledBoardTemp(context);
        } else if (inCoolWindow) {
            dataProvider.update();
            boardTemp = dataProvider.getTemperature();
            cpuTemp = dataProvider.getLevel();
        }

        List<RunningTask> procList;
        if (collectProc) {
            procList = collectProcesses();
        } else {
            procList = Collections.emptyList();
        }

        return new CollectResult(cpuTemp, boardTemp, coolWindow, procList);
    }

    /**
     * 请求更新温度
     *
     * @param collectProc 指示是否同时获取进程列表
     */
    public void requestUpdate(boolean collectProc, boolean inCoolWindow) {
        // A request made while one is pending is dropped along with its flags, because the single
        // CollectTask is reused.
        if (!updating) {
            updating = true;
            collectTask.setUseCache(collectProc);
            collectTask.setForceRefresh(inCoolWindow);
            ThreadHelper.execute(collectTask);
        }
    }

    public void setProcessList(List<RunningTask> procesList) {
        // Run copies the list when it starts, so it kills whatever list is current at that moment.
        refreshTask.setProcesses(procesList);
        ThreadHelper.execute(refreshTask);
    }

    /**
     * 查询当前是否处于降温窗口期
     */
    public boolean isCoolWindow() {
        Context context = SceneManager2.getAppContext();
        long now = System.currentTimeMillis();
        // Example: with the last cool time at 1,000,000 ms, a check at 1,200,000 is inside the
        // window and one at 1,300,000 is not. A saved time equal to or after now gives false.
        long last = CoolerUtils.getLastCoolTime(context);
        // 降温后 5 分钟内
        return now > last && now < last + 300000L;
    }

    /**
     * As the cleaning starts: the temperature now is the original one (cpuTemp), and the cooled one
     * (boardTemp) is a degree lower for each app being killed, at most 5; the listeners get both once
     * the apps are killed.
     */
    public void startClean() {
        // For example, a reading of 40 with 3 queued apps sets the fields to 40 and 37; with 8
        // apps it sets them to 40 and 35.
        int original = collectSnapshot(false, true).getTemperature();
        cpuTemp = original;
        boardTemp = original - Math.min(refreshTask.getProcessCount(), 5);
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public boolean isEnabled() {
        return enabled;
    }
    
    public void init() {
        dataProvider = ModuleRegistry.getInstance().resolve(BatteryApi.class);
        Context context = SceneManager2.getAppContext();
        // Bound to the main looper, so posted notify and kill-finished tasks run on the UI thread.
        handler = new Handler(context.getMainLooper());
        refreshTask = new ProcessListTask(this);
        collectTask = new CollectTask(this, true);
        listeners = new ArrayList<WeakReference<TempListener>>();
        enabled = true;
    }

    final void notifyListeners() {
        synchronized (listeners) {
            for (WeakReference<TempListener> reference : listeners) {
                TempListener listener = reference.get();
                if (listener != null) {
                    // The cooled value goes first and the original second, matching TempListener's
                    // parameter order.
                    listener.onCleanFinished(boardTemp, cpuTemp);
                }
            }
        }
    }

    /**
     * 快速收集当前的进程列表
     */
    private ArrayList<RunningTask> collectProcesses() {
        Context context = SceneManager2.getAppContext();
        ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final HashMap<String, RunningTask> taskList = new HashMap<String, RunningTask>();
        TaskListMgr.collectRunningTasks(context, activityMgr, taskList, true);
        return new ArrayList<RunningTask>(taskList.values());
    }
}
