package com.lemon.sweetcandy;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.lemon.sweetcandy.action.BaseAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The charging lock screen's entry and state. init takes the host app's config and actions and
 * registers the screen and power receivers; while charging and switched on, screen on or power
 * connected shows the lock screen, power disconnected closes it. It also counts charges and
 * follows the battery level of the current charge, from which the remaining time is estimated.
 */
public class ChargingManager {
    private static final String PREFS = "sweet_candy_charging";
    private static final String KEY_CHARGE_COUNT = "charge_count";

    private static ChargingManager instance;

    private Context context;
    private ScreenConfigProvider provider;
    private final List<BaseAction> actions = new ArrayList<BaseAction>();
    private BroadcastReceiver receiver;
    private LockScreenActivity lockScreen;
    /** Level and time (elapsed ms) when the current charge was first seen, -1 before. */
    private int chargeStartLevel = -1;
    private long chargeStartTime;

    private ChargingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ChargingManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingManager(context);
        }
        return instance;
    }

    /** The host app's entry: a later call replaces the earlier config, actions and receivers. */
    public static void init(Context context, ScreenConfigProvider provider, BaseAction... actions) {
        ChargingManager manager = getInstance(context);
        synchronized (manager) {
            if (manager.receiver != null) {
                try {
                    manager.context.unregisterReceiver(manager.receiver);
                } catch (IllegalArgumentException e) {
                    // already gone with its context
                }
            }
            manager.context = context.getApplicationContext();
            manager.provider = provider;
            manager.actions.clear();
            Collections.addAll(manager.actions, actions);
            manager.receiver = manager.new ChargingReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            manager.context.registerReceiver(manager.receiver, filter);
        }
    }

    public ScreenConfigProvider getProvider() {
        return provider;
    }

    public List<BaseAction> getActions() {
        return actions;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Charges begun since the battery was last seen full. */
    public int getChargeCount() {
        return prefs().getInt(KEY_CHARGE_COUNT, 0);
    }

    public void setChargeCount(int count) {
        prefs().edit().putInt(KEY_CHARGE_COUNT, count).apply();
    }

    /** The battery's last sticky state, or null. */
    public Intent getBatteryState() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static boolean isCharging(Intent battery) {
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                || status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** The battery level in percent, or -1 unknown. */
    public static int getLevel(Intent battery) {
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /**
     * Minutes left until full, from the rate since the charge began; -1 until the level has risen.
     */
    long getRemainingMinutes(int level) {
        if (chargeStartLevel < 0 || level <= chargeStartLevel) {
            return -1;
        }
        long elapsed = SystemClock.elapsedRealtime() - chargeStartTime;
        return (100 - level) * elapsed / (level - chargeStartLevel) / 60000L;
    }

    void onBatteryChanged(Intent battery) {
        int level = getLevel(battery);
        if (!isCharging(battery)) {
            chargeStartLevel = -1;
        } else if (chargeStartLevel < 0 && level >= 0) {
            chargeStartLevel = level;
            chargeStartTime = SystemClock.elapsedRealtime();
        }
        LockScreenActivity screen = lockScreen;
        if (screen != null) {
            screen.refresh();
        }
    }

    void onPowerConnected() {
        chargeStartLevel = -1;
        setChargeCount(getChargeCount() + 1);
        showLockScreen();
    }

    void onScreenOn() {
        if (isCharging(getBatteryState())) {
            showLockScreen();
        }
    }

    void onPowerDisconnected() {
        chargeStartLevel = -1;
        LockScreenActivity screen = lockScreen;
        if (screen != null) {
            screen.finish();
        }
    }

    private void showLockScreen() {
        if (!SettingsStore.getInstance(context).isEnabled()) {
            return;
        }
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    void setLockScreen(LockScreenActivity activity) {
        lockScreen = activity;
    }

    void clearLockScreen(LockScreenActivity activity) {
        if (lockScreen == activity) {
            lockScreen = null;
        }
    }

    /**
     * The boost of the lock screen: kills the background processes of the other apps, except the
     * host's protected ones, and returns their icons.
     */
    public List<Drawable> boost() {
        List<Drawable> icons = new ArrayList<Drawable>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return icons;
        }
        List<String> protectedApps = provider == null ? null : provider.getProtectedApps();
        PackageManager pm = context.getPackageManager();
        List<String> done = new ArrayList<String>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
            for (String pkg : packages) {
                if (pkg == null || pkg.equals(context.getPackageName()) || done.contains(pkg)
                        || (protectedApps != null && protectedApps.contains(pkg))) {
                    continue;
                }
                done.add(pkg);
                am.killBackgroundProcesses(pkg);
                try {
                    icons.add(pm.getApplicationIcon(pkg));
                } catch (PackageManager.NameNotFoundException e) {
                    icons.add(null);
                }
            }
        }
        return icons;
    }

    private class ChargingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                onBatteryChanged(intent);
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                onPowerConnected();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                onScreenOn();
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                onPowerDisconnected();
            }
        }
    }
}
