package com.norroro.memorybooster;

import android.app.Application;

import com.daldato.core.ModuleRegistry;
import com.ixtafen.timing.AppRunTimeManager;
import com.norroro.memorybooster.async.thread.ThreadHelper;

/**
 * The application: holds the process-wide instance and starts each part of the app.
 */
public class MemoryBoosterApp extends Application {
    public static final boolean DEBUG = false;

    private static MemoryBoosterApp instance;

    public static MemoryBoosterApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ThreadHelper.init();
        AppRunTimeManager.getInstance().start(this, DEBUG);
        ModuleRegistry.init(this);
    }
}
