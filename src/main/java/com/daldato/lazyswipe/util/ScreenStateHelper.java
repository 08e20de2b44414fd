package com.daldato.lazyswipe.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps whether the screen is on, refreshed when the panel is used.
 */
public class ScreenStateHelper {
    private static ScreenStateHelper instance;
    private final Context context;
    private boolean screenOn = true;

    private ScreenStateHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenStateHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenStateHelper(context);
        }
        return instance;
    }

    public static void update() {
        if (instance != null) {
            PowerManager pm = (PowerManager) instance.context.getSystemService(Context.POWER_SERVICE);
            instance.screenOn = pm == null || pm.isInteractive();
        }
    }

    public boolean isScreenOn() {
        return screenOn;
    }
}
