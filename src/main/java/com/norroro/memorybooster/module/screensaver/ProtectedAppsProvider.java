/*
 * Supplies screen configuration through ScreenConfigProvider: a fixed two-entry protected-app
 * list, no screen page, and the swipe-protect channel from AppConfig.
 */
package com.norroro.memorybooster.module.screensaver;

import android.app.ActivityManager;
import android.content.Context;

import com.lemon.sweetcandy.ScreenConfigProvider;
import com.lemon.sweetcandy.ScreenPage;
import com.norroro.memorybooster.AppConfig;

import java.util.LinkedList;
import java.util.List;

public class ProtectedAppsProvider implements ScreenConfigProvider {

    public ProtectedAppsProvider(Context context) {
        // Keeps the application context, so holding this provider does not keep a caller's
        // activity alive.
        this.context = context.getApplicationContext();
    }

    private Context context;

    @Override
    public List<String> getProtectedApps() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context
            .ACTIVITY_SERVICE);
        // Each call builds a new list, so callers may modify it without affecting later calls.
        List<String> result = new LinkedList<>();
        result.add("a");
        result.add("b");
        return result;
    }

    @Override
    public ScreenPage getScreenPage() {
        // Callers receive null here, not an empty page, and must handle that.
        return null;
    }

    @Override
    public int getChannel() {
        return AppConfig.SWIPE_PROTECT_CHANNEL;
    }
}
