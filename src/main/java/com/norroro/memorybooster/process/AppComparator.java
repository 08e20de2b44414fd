/*
 * Sorts RunningAppInfo objects for ProcessManager's mode 1 list.
 */
package com.norroro.memorybooster.process;

import java.util.Comparator;

final class AppComparator implements Comparator
{
    AppComparator()
    {
    }
    
    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareApps((RunningAppInfo) obj1, (RunningAppInfo) obj2);
    }
    
    // checked, unprotected apps first, then by memory descending
    public int compareApps(RunningAppInfo app1, RunningAppInfo app2)
    {
        // An app scores 1 only when it is checked and not protected. Example: A scores 1 and B
        // scores 0, so compare gives 0 - 1 = -1 and A sorts first; with equal scores and memory
        // 2048 versus 4096, it gives 2048 and B sorts first.
        byte status1 = (byte) ((app1.isProtected || !app1.checked) ? 0 : 1);
        byte status2 = (byte) ((app2.isProtected || !app2.checked) ? 0 : 1);
        return status1 != status2 ? status2 - status1 : app2.memory - app1.memory;
    }
}
