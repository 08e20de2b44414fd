/*
 * Static store over the "time_strategy" SharedPreferences. It holds the last elapsed-time reading,
 * the accumulated total, the carried-over old time, and each key's value with its marker. init
 * must run before any other method, since all of them use prefs. Writes use apply, so later reads
 * in the process see them before they reach disk.
 */
package com.ixtafen.timing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 时间戳存储类
 *
 */
public class TimeStorage {

    private static SharedPreferences prefs;

    public static void init(Context context) {

        TimeStorage.prefs = context.getApplicationContext().getSharedPreferences("time_strategy", Context.MODE_PRIVATE);
    }

    public static void setLastSysElapTime(long time) {

        prefs.edit().putLong("art_last_sys_elap_time", time).apply();

    }

    public static long getLastSysElapTime() {

        // A default of 0 stands for "no earlier reading", which currentRunTime checks for.
        return prefs.getLong("art_last_sys_elap_time", 0L);
    }

    public static void setAppUsedTime(long time) {

        prefs.edit().putLong("art_app_used_time", time).apply();
    }

    public static long getAppUsedTime() {

        return prefs.getLong("art_app_used_time", 0L);
    }

    // -11 表示尚未记录
    public static long getOldAppUsedTime() {

        return prefs.getLong("art_old_app_used_time", -11L);
    }

    public static void setOldAppUsedTime(long time) {

        prefs.edit().putLong("art_old_app_used_time", time).apply();

    }

    public static void putTime(String key, long time) {

        prefs.edit().putLong(key, time).apply();
    }

    // -11 表示尚未记录
    public static long getTime(String key) {

        return prefs.getLong(key, -11L);
    }

    public static void putPos(String key, String pos) {

        // The prefix keeps a key's marker apart from its time, which is stored under the bare key.
        prefs.edit().putString("pos_" + key, pos).apply();
    }

    public static String getPos(String key) {

        return prefs.getString("pos_" + key, "");
    }

}
