/*
 * Static helpers that each write one value into the same private SharedPreferences file: the last
 * cool time, the last temperature and the last temperature drop. Each write uses apply, which
 * updates the in-memory copy at once and saves to disk in the background, so nothing here reports
 * a failed write.
 */
package com.duapps.scene.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import com.duapps.scene.SceneManager2;

public class CoolerPrefs {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("acc_cpu_cool_preferences", Context.MODE_PRIVATE);
    }

    public static void saveLastCoolTime(long time) {
        SharedPreferences.Editor editor = getPrefs(SceneManager2.getAppContext()).edit();
        editor.putLong("_cpu_co_ls_ti", time);
        editor.apply();
    }

    public static void saveLastTemp(int temp) {
        SharedPreferences.Editor editor = getPrefs(SceneManager2.getAppContext().getApplicationContext()).edit();
        editor.putInt("_cpu_co_ls_te", temp);
        editor.apply();
    }

    public static void saveLastTempDrop(int dropTemp) {
        SharedPreferences.Editor editor = getPrefs(SceneManager2.getAppContext()).edit();
        editor.putInt("_cpu_co_ls_te_drop", dropTemp);
        editor.apply();
    }
}
