/*
 * Mutable record for one running app, filled by ProcessManager. bindAppProcessInfo or
 * bindAppServiceInfo copies the name, label, icon, system flag, uid and foreground flag; addPid
 * collects process ids; updateCheckState sets the default selection from stored state; and
 * ProcessManager.fillMemory sets memory and memSizeText.
 */
package com.norroro.memorybooster.process;

import android.app.ActivityManager;
import android.graphics.drawable.Drawable;

import com.norroro.memorybooster.appinfo.AppInfo;
import com.norroro.memorybooster.util.ProcessInfoMgr;

import java.io.Serializable;
import java.util.ArrayList;

public class RunningAppInfo implements Serializable
{
    private static final long serialVersionUID = 7812261183770300071L;

    /** process name */
    public String             processName;                            // pkg
                                                                      
    /** app label */
    public String             label;                                  // name
                                                                      
    /**
     * A null icon makes ProcessManager drop the entry.
     */
    public Drawable           icon;                                   // icon
                                                                      
    public boolean            system;                                 // sys
                                                                      
    public boolean            foreground;
    
    /** process ids */
    public ArrayList<Integer> pids      = new ArrayList<Integer>();   // pids
                                                                      
    /** memory occupied */
    public int                memory;
    
    /**
     * Stays "0B" unless ProcessManager.fillMemory has run for this entry.
     */
    public String             memSizeText = "0B";
                                                                      
    /**
     * Read by AppComparator, which sorts protected apps together with unchecked ones.
     */
    public boolean            isProtected = false;                    // 已加锁
                                                                      
    public boolean            checked;                                // 是否选中
                                                                      
    public boolean            killed      = false;                    // 是否被kill
                                                                      
    public int                uid;
    
    public int                level       = 0;
    
    public boolean            isSelf      = false;
    
    /**
     * Set from ProcessInfoMgr in updateCheckState, and forced to true for this app's own entry by
     * ProcessManager.
     */
    public boolean            suggestedProtected = false;
    
    public int                state       = 0;
    
    public int[] getPidArray()
    {
        // Fills from the end, so the array is in reverse insertion order: pids [10, 20, 30] give
        // {30, 20, 10}.
        int count = pids.size();
        int[] pa = new int[count];
        for (int pid : pids)
        {
            pa[--count] = pid;
        }
        return pa;
    }

    public void addPid(int pid)
    {
        // The contains check is a linear scan, and it keeps each pid at most once.
        if (!pids.contains(pid))
        {
            pids.add(pid);
        }
    }
    
    public void bindProcessInfo(String pkg, ActivityManager.RunningAppProcessInfo info)
    {
        this.processName = pkg;
        // True for importance values from IMPORTANCE_FOREGROUND (100) through IMPORTANCE_VISIBLE
        // (200) inclusive; service or background importance gives false.
        foreground = info.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
    
    public void bindAppProcessInfo(AppInfo app, ActivityManager.RunningAppProcessInfo info)
    {
        bindProcessInfo(app.packageName, info);
        this.label = app.getLabel();
        this.icon = app.getIcon();
        this.system = app.isSystem();
        uid = info.uid;
    }
    
    // pkgName service里取，service的package就是进程名
    public void bindServiceInfo(String pkg, ActivityManager.RunningServiceInfo info)
    {
        this.processName = pkg;
        foreground = info.foreground;
    }
    
    public void bindAppServiceInfo(AppInfo app, ActivityManager.RunningServiceInfo info)
    {
        bindServiceInfo(app.packageName, info);
        this.label = app.getLabel();
        this.icon = app.getIcon();
        this.system = app.isSystem();
        uid = info.uid;
    }
    
    public void updateCheckState(ProcessInfoMgr processInfoMgr)
    {
        // The three branches reduce to checked = state != 1 && !suggestedProtected: state 1 is
        // never checked, and a suggested-protected app is unchecked for any state. For example,
        // state 0 with suggestedProtected false gives true.
        int state = processInfoMgr.getState(processName);
        // Computed before the branches, since two of them read it.
        suggestedProtected = ProcessInfoMgr.isSuggestedProtected(processName, system);
        if (state == 1)
        {
            checked = false;
        }
        else if (state == -1 && !suggestedProtected)
        {
            checked = true;
        }
        else
        {
            // 建议保护的应用默认不选中
            checked = !suggestedProtected;
        }
    }
    
    @Override
    public String toString()
    {
        return processName + "(" + label + ") " + " mState: " + state + " memSize:" + memSizeText + " memory :" + memory + " isSuggestedProtected:" + suggestedProtected + " killed : " + killed + " sys:" + system + " checked:" + checked
                + " pids:" + pids + " hasIcon: " + (icon != null) + " uid:" + uid;
    }
    
}
