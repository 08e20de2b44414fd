package com.dl.shell.scenerydispatcher;

import android.content.Context;

/**
 * The shell's context holder (the scene dispatcher, the silent download and the logs read it).
 */
public class ShellEnvironment {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
