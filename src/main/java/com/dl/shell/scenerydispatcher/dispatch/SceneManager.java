/*
 * Lazily created singleton that gathers memory figures and kills scenes for weakly held listeners.
 * init must run first, since it sets the battery service, the main-looper handler, both tasks and
 * the listener list. refresh runs RefreshTask then CollectTask in turn on a pool thread, and each
 * posts its callback to the main handler, so listeners get onResult before onMemoryChanged.
 * notifyPending stays true from refresh until NotifyTask has delivered.
 */
package com.dl.shell.scenerydispatcher.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.battery.api.BatteryApi;
import com.dl.shell.scenerydispatcher.ShellEnvironment;
import com.dl.shell.scenerydispatcher.log.ProcessKiller;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.util.MemoryInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Default implementation for Dispatcher.<br>
 * 默认Dispatcher实现类。
 * 
 */
public class SceneManager implements Dispatcher {

    public static SceneManager instance = null;

    private BatteryApi statsService;

    private double cachedMemory = 0;

    private double totalMemory = 0;

    ArrayList<WeakReference<SceneListener>> listeners;

    Handler handler;

    private RefreshTask refreshTask;

    private CollectTask collectTask;

    public boolean initialized;

    boolean notifyPending = false;

    public static SceneManager getInstance() {
        if (instance == null) {
            synchronized (SceneManager.class) {
                if (instance == null) {
                    instance = new SceneManager();
                }
            }
        }
        return instance;
    }

    /**
     * 逐个清理场景对应的进程，完成后短暂等待。该方法会阻塞当前线程。<br>
     * Kills the scenes one by one, then waits briefly. Blocks the calling thread.<br>
     *
     * @param context the context, just for shell invoker to call ActivityManager service.
     * @param scenes  the scenes to kill.
     */
    public static void killScenes(final Context context, final List<SceneItem> scenes) {
        for (SceneItem item : scenes) {
            ProcessKiller.killProcess(context, item.packageName);
        }

        // The 500 ms pause blocks the caller; CollectTask runs this on the pool thread started by
        // refresh.
        SystemClock.sleep(500);
    }

    public DispatchResult buildResult() {
        // isWarn comes from shouldRefresh, here false, so getCount on the result returns
        // (int)(total + cached), e.g. 2048 + 512 = 2560.
        boolean isWarn = shouldRefresh();
        statsService.update();
        int[] memory = MemoryInfo.getSystemMemory();
        // Index 1 of getSystemMemory is stored as the total and index 0 as the cached figure;
        // notifyListeners later reads these two fields.
        totalMemory = memory[1];
        cachedMemory = memory[0];
        List<SceneItem> sceneData = Collections.emptyList();

        return new DispatchResult(cachedMemory, totalMemory, isWarn, sceneData);
    }

    public boolean shouldRefresh() {
        return false;
    }

    public void init() {
        statsService = ModuleRegistry.getInstance().resolve(BatteryApi.class);

        Context context = ShellEnvironment.getContext();
        // Built on the main looper so FlushTask and NotifyTask callbacks run on the main thread.
        handler = new Handler(context.getMainLooper());
        collectTask = new CollectTask(this);
        refreshTask = new RefreshTask(this, true);
        listeners = new ArrayList<WeakReference<SceneListener>>();

        initialized = true;
    }

    /**
     * Adds a listener; it is held weakly, so the caller keeps it.
     */
    public void addListener(SceneListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference<SceneListener>(listener));
        }
    }

    /**
     * Refreshes the memory figures on the thread pool: the listeners get the dispatch result,
     * then the memory change.
     */
    public void refresh() {
        // Set before the pool task starts; NotifyTask resets it on the main thread after onResult
        // has reached the listeners.
        notifyPending = true;
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                refreshTask.run();
                collectTask.run();
            }
        });
    }

    final void notifyListeners() {
        // Entries whose listener was collected are skipped but stay in the list; cachedMemory is
        // passed as the remainder argument.
        synchronized (listeners) {
            Iterator<WeakReference<SceneListener>> it = listeners.iterator();
            while (it.hasNext()) {
                SceneListener listener = it.next().get();

                if (listener != null) {
                    listener.onMemoryChanged(totalMemory, cachedMemory);
                }
            }
        }
    }
}
