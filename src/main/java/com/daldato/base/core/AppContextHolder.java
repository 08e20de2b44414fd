package com.daldato.base.core;

import android.content.Context;

/**
 * Holds the application context for the helpers that take none; the application sets it first
 * thing in onCreate.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
