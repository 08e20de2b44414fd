/*
 * Gathers the apps the booster can act on and hands selected ones to a background killer.
 * getRunningApps reads running processes and, on API 21 and later, started services. It drops apps
 * that are not candidates, that are whitelisted or that are stored with state 1, and merges the
 * rest by name into RunningAppInfo objects whose checked flag comes from ProcessInfoMgr's stored
 * state; mode 1 can add memory figures and sorts with AppComparator. killAsync runs ProcessKiller
 * through ThreadHelper.execute, and getAppList applies the same filters to installed apps for the
 * ignore screen.
 */
package com.norroro.memorybooster.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.appinfo.AppConfigManager;
import com.norroro.memorybooster.appinfo.AppInfo;
import com.norroro.memorybooster.appinfo.AppInfoItem;
import com.norroro.memorybooster.common.AppConstants;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.util.MemoryFormatter;
import com.norroro.memorybooster.util.MemoryInfo;
import com.norroro.memorybooster.util.ProcessInfoMgr;
import com.norroro.memorybooster.util.ProgressListener;
import com.norroro.memorybooster.util.ValidationUtil;
import com.norroro.memorybooster.whitelist.WhitelistManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * @description 进程管理类
 */
public class ProcessManager
{
    private static final HashMap<String, Long> lastUsedTimes = new HashMap<String, Long>();
    
    /**
     * Used to sort the mode 1 list; it is public and non-final, so replacing it changes that order
     * for all later calls.
     */
    public static Comparator<RunningAppInfo>      comparator    = new AppComparator();
    
    private static SharedPreferences getPrefs()
    {
        // Every call fetches the same private preferences file by name; the two methods below
        // share its "_helper_ls_ac_time" key.
        return MemoryBoosterApp.getInstance().getSharedPreferences("optimaze_memory", Context.MODE_PRIVATE);
    }
    
    public static long getLastAcTime()
    {
        // Returns 0 when no time has been stored yet.
        return getPrefs().getLong("_helper_ls_ac_time", 0L);
    }
    
    public static void setLastAcTime(long timestamp)
    {
        // apply writes to disk asynchronously, so the call returns before the value is persisted,
        // although getLastAcTime in this process sees it at once.
        getPrefs().edit().putLong("_helper_ls_ac_time", timestamp).apply();
    }

    public static void fillMemory(ActivityManager am, RunningAppInfo info)
    {
        if (info != null)
        {
            // A null pid list gives an empty array, so getMemory is still called, with no pids.
            int[] pids = new int[info.pids != null ? info.pids.size() : 0];
            for (int i = 0; i < pids.length; i++)
            {
                pids[i] = info.pids.get(i);
            }
            // 计算进程的内存占用
            int memory = MemoryInfo.getMemory(am, pids);
            // The result is clamped to at least 1 before scaling by 1024; for example, a result of
            // 0 becomes 1 and is stored as memory 1024, and 300 is stored as 307200.
            if (memory < 1)
            {
                memory = 1;
            }
            info.memory = memory * 1024;
            info.memSizeText = MemoryFormatter.format(memory * 1024, true);
        }
    }
    
    public static void killAsync(Context context, List<RunningAppInfo> processes, ProgressListener progressCB)
    {
        // Nothing is scheduled when ValidationUtil.isEmpty2 reports the list as empty; otherwise
        // the kill runs inside a RunningAppsRunnable passed to ThreadHelper.execute.
        if (!ValidationUtil.isEmpty2(processes))
        {
            ThreadHelper.execute(new RunningAppsRunnable(context, processes, progressCB));
        }
    }


    
    /**
     * @param fillMemInfo fill memory info, only used in list mode (mode 1)
     */
    public static List<RunningAppInfo> getRunningApps(boolean fillMemInfo, byte mode)
    {
        // Mode 2 keeps only entries whose checked flag ends up true; mode 1 returns all surviving
        // entries sorted by comparator; any other mode returns all entries unsorted. The result is
        // a new LinkedList on each call.
        Context appContext = MemoryBoosterApp.getInstance().getApplicationContext();
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        HashMap<String, RunningAppInfo> appnameToAppInfo = new HashMap<String, RunningAppInfo>();
        ProcessInfoMgr mgr = ProcessInfoMgr.getInstance(appContext);
        // Loads the stored states before any getState call below reads them.
        mgr.load();
        SystemClock.elapsedRealtime();
        List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
        if (apps != null)
        {
            for (ActivityManager.RunningAppProcessInfo info : apps)
            {
                String processName = ProcessInfoMgr.getProcessName(info);
                // The filters run in order: non-candidates, then whitelisted names, then names
                // whose stored state is 1 are skipped before any RunningAppInfo is built.
                if (!ProcessInfoMgr.isCandidate(processName, info.uid))
                {
                    continue;
                }
                
                if (WhitelistManager.getInstance(appContext).isWhitelisted(processName))
                {
                    continue;
                }
                
                int state = mgr.getState(processName);
                if (state == 1)
                {
                    continue;
                }
                // Several processes can report the same name; they share one entry and only their
                // pids accumulate.
                RunningAppInfo item = appnameToAppInfo.get(processName);
                if (item == null)
                {
                    item = new RunningAppInfo();
                    AppInfo appInfo = AppConfigManager.getAppInfo(processName);
                    item.bindAppProcessInfo(appInfo, info);
                    if (item.icon == null)
                    {
                        // An entry without an icon is not stored, so a later process with the same
                        // name builds and checks it again.
                        continue;
                    }
                    item.updateCheckState(mgr);
                    // In mode 2 an unchecked app is dropped before it reaches the map.
                    if (2 == mode && !item.checked)
                    {
                        continue;
                    }
                    // This app's own process is always unchecked and marked as self and suggested
                    // protected, whatever its stored state.
                    if (AppConstants.BASE_PACKAGE.equals(processName))
                    {
                        item.checked = false;
                        item.isSelf = true;
                        item.suggestedProtected = true;
                    }
                    appnameToAppInfo.put(processName, item);
                }
                item.addPid(info.pid);
                if (1 == mode && fillMemInfo)
                {
                    // Memory is recomputed over all pids collected so far after each process
                    // record, so the last call covers every pid of the entry.
                    fillMemory(am, item);
                }
            }
        }
        // 获取service进程/处理已死service进程
        // 暂时不处理SDK_VERSION <21的
        if (Build.VERSION.SDK_INT >= 21)
        {
            // getRunningServices returns at most 100 services.
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
            if (services != null)
            {
                for (ActivityManager.RunningServiceInfo info : services)
                {
                    // Only started services are used; a service with a pending restart (restarting
                    // > 0) is skipped.
                    if (!info.started || info.restarting > 0)
                    {
                        continue;
                    }
                    // Services are keyed by their package name, so they merge into a process entry
                    // only when that entry's name equals the package name.
                    String processName = info.service.getPackageName();
                    RunningAppInfo item = appnameToAppInfo.get(processName);
                    if (item == null)
                    {
                        if (!ProcessInfoMgr.isCandidate(processName, info.uid))
                        {
                            continue;
                        }
                        
                        if (WhitelistManager.getInstance(appContext).isWhitelisted(processName))
                        {
                            continue;
                        }
                        
                        int state = mgr.getState(processName);
                        if (state == 1)
                        {
                            continue;
                        }
                        item = new RunningAppInfo();
                        AppInfo appInfo = AppConfigManager.getAppInfo(processName);
                        item.bindAppServiceInfo(appInfo, info);
                        if (item.icon == null)
                        {
                            continue;
                        }
                        item.updateCheckState(mgr);
                        if (2 == mode && !item.checked)
                        {
                            continue;
                        }
                        if (AppConstants.BASE_PACKAGE.equals(processName))
                        {
                            item.checked = false;
                            item.isSelf = true;
                            item.suggestedProtected = true;
                        }
                        appnameToAppInfo.put(processName, item);
                        // Unlike in the process loop, memory is refreshed here only when the pid
                        // was new to the entry.
                        if (!item.pids.contains(info.pid))
                        {
                            item.pids.add(info.pid);
                            if (1 == mode && fillMemInfo)
                            {
                                fillMemory(am, item);
                            }
                        }
                    }
                    else
                    {
                        if (!item.pids.contains(info.pid))
                        {
                            item.pids.add(info.pid);
                            if (1 == mode && fillMemInfo)
                            {
                                fillMemory(am, item);
                            }
                        }
                    }
                }
            }
        }
        List<RunningAppInfo> runningApps;
        if (1 == mode)
        {
            System.currentTimeMillis();
            runningApps = new LinkedList<RunningAppInfo>(appnameToAppInfo.values());
            Collections.sort(runningApps, comparator);
            System.currentTimeMillis();
        }
        else
        {
            runningApps = new LinkedList<RunningAppInfo>(appnameToAppInfo.values());
        }
        return runningApps;
    }

    public static int getProcessState(String packageName)
    {
        ProcessInfoMgr mgr = ProcessInfoMgr.getInstance(MemoryBoosterApp.getInstance());
        // Packages with no stored state are reported as 1, the same value that excludes an app
        // from getRunningApps.
        return mgr.getStateOrDefault(packageName, 1);
    }

    public static void clearProcessState(String packageName)
    {
        ProcessInfoMgr mgr = ProcessInfoMgr.getInstance(MemoryBoosterApp.getInstance());
        mgr.clearState(packageName);
    }

    /**
     * Lists installed non-system apps for the ignore screen, excluding non-candidates, whitelisted
     * apps and this app. checked reflects stored state 1.
     */
    public static List<AppInfoItem> getAppList(Context context)
    {
        Context appContext = context.getApplicationContext();
        
        SystemClock.elapsedRealtime();
        boolean includeSystemApp = false;
        // false excludes system apps from the installed list before the candidate checks.
        ArrayList<AppInfo> apps = AppConfigManager.getInstance().getInstalledApps(includeSystemApp);
        int size = apps.size();
        List<AppInfoItem> list = new ArrayList<AppInfoItem>(size);
        ProcessInfoMgr mgr = ProcessInfoMgr.getInstance(appContext);
        mgr.load();
        for (AppInfo app : apps)
        {
            String processName = app.packageName;
            if (!ProcessInfoMgr.isCandidate(processName, app.uid))
            {
                continue;
            }
            if (WhitelistManager.getInstance(appContext).isWhitelisted(processName))
            {
                continue;
            }
            if (AppConstants.BASE_PACKAGE.equals(processName))
            {
                continue;
            }
            AppInfoItem item = new AppInfoItem();
            item.bind(app);
            // Unlike in getRunningApps, checked here marks apps that are excluded from the running
            // list, since state 1 is the value that method skips.
            item.checked = (mgr.getState(processName) == 1);
            list.add(item);
        }
        
        return list;
    }
}
