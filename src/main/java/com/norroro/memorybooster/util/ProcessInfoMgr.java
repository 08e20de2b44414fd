package com.norroro.memorybooster.util;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.text.TextUtils;

import com.norroro.memorybooster.appinfo.AppConfigManager;
import com.norroro.memorybooster.process.AppControlDbHelper;

import java.util.HashMap;

/**
 * The stored control state of each package (table apprunning): 1 = protected (ignored). Packages
 * without a row have state -1.
 */
public class ProcessInfoMgr {

    private static ProcessInfoMgr instance;

    private final Context context;

    private final AppControlDbHelper dbHelper;

    private final HashMap<String, Integer> states = new HashMap<String, Integer>();

    private ProcessInfoMgr(Context context) {
        this.context = context.getApplicationContext();
        dbHelper = new AppControlDbHelper(this.context);
    }

    public static synchronized ProcessInfoMgr getInstance(Context context) {
        // One instance per application object, so the database always belongs to the running app.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ProcessInfoMgr(context);
        }
        return instance;
    }

    /**
     * Reads every stored state into memory.
     */
    public synchronized void load() {
        states.clear();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("apprunning", new String[] {"p_name", "p_type"},
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                states.put(cursor.getString(0), cursor.getInt(1));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public int getState(String pkg) {
        return getStateOrDefault(pkg, -1);
    }

    public synchronized int getStateOrDefault(String pkg, int def) {
        Integer state = states.get(pkg);
        return state != null ? state : def;
    }

    public synchronized void setState(String pkg, int state) {
        ContentValues values = new ContentValues();
        values.put("p_name", pkg);
        values.put("p_type", state);
        dbHelper.getWritableDatabase().replace("apprunning", null, values);
        states.put(pkg, state);
    }

    public synchronized void clearState(String pkg) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("apprunning", "p_name=?", new String[] {pkg});
        states.remove(pkg);
    }

    /**
     * The package that a process belongs to: its first package, else the process name up to ':'.
     */
    public static String getProcessName(ActivityManager.RunningAppProcessInfo info) {
        if (info.pkgList != null && info.pkgList.length > 0 && !TextUtils.isEmpty(info.pkgList[0])) {
            return info.pkgList[0];
        }
        String name = info.processName;
        if (name != null && name.indexOf(':') > 0) {
            name = name.substring(0, name.indexOf(':'));
        }
        return name;
    }

    /**
     * A process may be offered for killing when it belongs to an installed app that runs under an
     * app uid other than this app's own.
     */
    public static boolean isCandidate(String name, int uid) {
        if (TextUtils.isEmpty(name) || uid < Process.FIRST_APPLICATION_UID || uid == Process.myUid()) {
            return false;
        }
        return AppConfigManager.getAppInfo(name) != null;
    }

    /**
     * System apps are suggested for protection and left unchecked by default.
     */
    public static boolean isSuggestedProtected(String name, boolean system) {
        return system;
    }
}
