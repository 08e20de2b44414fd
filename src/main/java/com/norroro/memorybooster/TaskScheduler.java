package com.norroro.memorybooster;

import com.norroro.memorybooster.module.exactelapsedtime.ElapsedTimeMoniter;
import com.norroro.memorybooster.module.exactelapsedtime.item.ElapsedTimeItem;
import com.norroro.memorybooster.module.exactelapsedtime.item.TimeoutListener;
import com.norroro.memorybooster.module.screensaver.ScreenSaverConfig;

/**
 * The app's timed jobs, counted in hours by the elapsed-time ticker.
 */
public class TaskScheduler {
    public static final String SWIPE_PROTECT_KEY = "swipe_protect";

    /**
     * Once the remote "open protect" hours have passed, the screen saver's default switch is
     * applied again (ScreenSaverConfig.initDefaultSwitches).
     */
    public static void scheduleSwipeProtect() {
        int hours = ScreenSaverConfig.getInstance(MemoryBoosterApp.getInstance()).getOpenProtectTime();
        ElapsedTimeMoniter.register(new ElapsedTimeItem(SWIPE_PROTECT_KEY, hours, new TimeoutListener() {
            @Override
            public void onTimeout() {
                ScreenSaverConfig.initDefaultSwitches();
            }
        }));
    }
}
