/*
 * Static readers for cool-down values kept in a private SharedPreferences file. The file is looked
 * up from the application instance on every call.
 */
package com.norroro.memorybooster.module.cooldown;

import android.content.Context;
import android.content.SharedPreferences;

import com.norroro.memorybooster.MemoryBoosterApp;

public class CoolDownPrefs {

    private static SharedPreferences prefs(){
        return MemoryBoosterApp.getInstance().getSharedPreferences("memorybooster_cpu_cool",Context.MODE_PRIVATE);
    }

    /**
     * When nothing is stored, the defaults are 0 for the time, 30 for the threshold and 5 for the
     * drop.
     */
    public static long getLastCoolTime(){
       return prefs().getLong("_cpu_co_ls_ti",0);
    }

    public static int getTempThreshold(){
        return prefs().getInt("_cpu_co_ls_te",30);
    }

    public static int getTempDrop(){
        return prefs().getInt("_cpu_co_ls_te_drop",5);
    }

}
