/*
 * Process-wide store for screen saver settings and display bookkeeping, kept in the private
 * SharedPreferences file "rm_screen_saver". RemoteConfigParser writes the remote switches, delays
 * and limits. ScreenSaverTrigger reads those and updates the last-show time, the last-show day and
 * the daily and lifetime counters for the notification and the dialog. Every accessor goes through
 * the lazily opened preferences, and each setter uses apply(), which updates memory at once and
 * writes to disk in the background. initDefaultSwitches decides from GlobalConfig data whether to
 * turn the screen saver on at start.
 */
package com.norroro.memorybooster.module.screensaver;

import android.content.Context;
import android.content.SharedPreferences;

import com.lemon.sweetcandy.SettingsStore;
import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.util.AppLog;

public class ScreenSaverConfig {

    private static final String TAG = "ScreenSaverConfig";

    private static ScreenSaverConfig instance = null;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ScreenSaverConfig getInstance(Context context) {
        // Double-checked locking creates the instance once, and only the first caller's context is
        // used; later context arguments are ignored.
        if (instance == null) {
            synchronized (ScreenSaverConfig.class) {
                if (instance == null) {
                    instance = new ScreenSaverConfig(context);
                }
            }
        }
        return instance;
    }

    private Context appContext;
    private SharedPreferences preferences;

    private ScreenSaverConfig(Context context) {
        // Keeping the application context means the singleton does not hold an activity.
        appContext = context.getApplicationContext();
    }

    /**
     * 获取屏保配置的存储
     *
     * @return SharedPreferences实例
     */
    private SharedPreferences getPreferences() {

        // Opens the preferences file on first use and not in the constructor; the lock stops two
        // threads from racing to assign the field.
        if (this.preferences == null) {
            synchronized (this) {
                if (this.preferences == null) {
                    this.preferences = this.appContext.getSharedPreferences("rm_screen_saver", Context.MODE_PRIVATE);
                }
            }
        }
        return this.preferences;
    }

    // ---------------------------------------通知限制属性---------------------------------------------
    // notification_switch
    public void setNotifySwitch(boolean state) {
        // apply() changes the in-memory value before returning, so a following isNotifySwitch call
        // already sees it even though the disk write happens later.
        getPreferences().edit().putBoolean("notify_switch", state).apply();
    }

    public boolean isNotifySwitch() {
        return getPreferences().getBoolean("notify_switch", false);
    }

    // notify_newpro_time
    public void setNotifyNewProTime(long timeMillis) {
        getPreferences().edit().putLong("notify_newpro_time", timeMillis).apply();
    }

    public long getNotifyNewProTime() {
        // The default of 10800000 ms is 3 h after activation.
        return getPreferences().getLong("notify_newpro_time", 10800000L);
    }

    // notify_inter_time
    public void setNotifyInterTime(long timeMillis) {
        getPreferences().edit().putLong("notify_inter_time", timeMillis).apply();
    }

    public long getNotifyInterTime() {
        // The default of 21600000 ms is 6 h between notifications.
        return getPreferences().getLong("notify_inter_time", 21600000L);
    }

    // notify_lastshow_time
    public void setNotifyLastShowTime(long timeMillis) {
        getPreferences().edit().putLong("notify_lastshow_time", timeMillis).apply();
    }

    public long getNotifyLastShowTime() {
        // A value of 0 means never shown, so the interval check in ScreenSaverTrigger passes on
        // the first attempt.
        return getPreferences().getLong("notify_lastshow_time", 0);
    }

    // notification_times
    public void setNotifyDayTimes(int times) {
        // Number of shows on the day stored in notify_lastshow_day; the trigger resets it to 1
        // when the day changes.
        getPreferences().edit().putInt("notify_day_times", times).apply();
    }

    public int getNotifyDayTimes() {
        return getPreferences().getInt("notify_day_times", 0);
    }

    public void setNotifyAllTimes(int times) {
        getPreferences().edit().putInt("notify_all_times", times).apply();
    }

    public int getNotifyAllTimes() {
        return getPreferences().getInt("notify_all_times", 0);
    }

    // notification_times_limit
    public void setNotifyDayTimesLimit(int times) {
        getPreferences().edit().putInt("notify_day_times_limit", times).apply();
    }

    public int getNotifyDayTimesLimit() {
        return getPreferences().getInt("notify_day_times_limit", 2);
    }

    // notification_lastshow_day
    public void setNotifyLastShowDay(String day) {
        // Holds the month-date string built by the trigger, for example "0-15" for 15 January,
        // because Date.getMonth starts at 0.
        getPreferences().edit().putString("notify_lastshow_day", day).apply();
    }

    public String getNotifyLastShowDay() {
        // An empty default never equals a month-date string, so the first show is treated as a new
        // day.
        return getPreferences().getString("notify_lastshow_day", "");
    }

    public void setNotifyAllTimesLimit(int times) {
        getPreferences().edit().putInt("notify_all_times_limit", times).apply();
    }

    public int getNotifyAllTimesLimit() {
        // Lifetime cap; once notify_all_times reaches it, no further notifications are shown.
        return getPreferences().getInt("notify_all_times_limit", 6);
    }
    // -----------------------------------------dialog记录属性--------------------------------------

    // dialog_switch
    public void setDialogSwitch(boolean state) {
        getPreferences().edit().putBoolean("dialog_switch", state).apply();
    }

    public boolean isDialogSwitch() {
        return getPreferences().getBoolean("dialog_switch", false);
    }

    public void setDialogNewProTime(long timeMillis) {
        getPreferences().edit().putLong("dialog_newpro_time", timeMillis).apply();
    }

    public long getDialogNewProTime() {

        // The default of 21600000 ms is 6 h after activation.
        return getPreferences().getLong("dialog_newpro_time", 21600000L);
    }

    // dialog_inter_time
    public void setDialogInterTime(long timeMillis) {
        getPreferences().edit().putLong("dialog_inter_time", timeMillis).apply();
    }

    public long getDialogInterTime() {

        // The default of 36000000 ms is 10 h between dialogs.
        return getPreferences().getLong("dialog_inter_time", 36000000L);
    }

    // dialog_lastshow_time
    public void setDialogLastShowTime(long timeMillis) {
        getPreferences().edit().putLong("dialog_lastshow_time", timeMillis).apply();
    }

    public long getDialogLastShowTime() {

        // Read together with the notification last-show time: the trigger shows no dialog within
        // 30 minutes of a notification.
        return getPreferences().getLong("dialog_lastshow_time", 0);
    }

    // dialog_times
    public void setDialogDayTimes(int times) {
        getPreferences().edit().putInt("dialog_day_times", times).apply();
    }

    public int getDialogDayTimes() {
        return getPreferences().getInt("dialog_day_times", 0);
    }

    // dialog_lastshow_day
    public void setDialogLastShowDay(String day) {
        getPreferences().edit().putString("dialog_lastshow_day", day).apply();
    }

    public String getDialogLastShowDay() {
        return getPreferences().getString("dialog_lastshow_day", "");
    }

    public void setDialogAllTimes(int times) {
        getPreferences().edit().putInt("dialog_all_times", times).apply();
    }

    public int getDialogAllTimes() {
        return getPreferences().getInt("dialog_all_times", 0);
    }

    // dialog_times_day_limit
    public void setDialogDayTimesLimit(int times) {
        getPreferences().edit().putInt("dialog_day_times_limit", times).apply();
    }

    public int getDialogDayTimesLimit() {
        return getPreferences().getInt("dialog_day_times_limit", 2);
    }

    public void setDialogAllTimesLimit(int times) {
        getPreferences().edit().putInt("dialog_all_times_limit", times).apply();
    }

    public int getDialogAllTimesLimit() {
        return getPreferences().getInt("dialog_all_times_limit", 6);
    }

    public void setOpenProtectTime(int time) {
        getPreferences().edit().putInt("open_protect_time", time).apply();
    }

    public int getOpenProtectTime() {
        // The default of 6 matches the fallback RemoteConfigParser uses for open_pro_time.
        return getPreferences().getInt("open_protect_time", 6);
    }

    // -----------------------------------通知锁屏syslock的hook

    public void setLsSyslockHookSw(boolean sw) {
        getPreferences().edit().putBoolean("ls_syslock_hook_sw", sw).apply();
    }

    public boolean isLsSyslockHookSw() {
        return getPreferences().getBoolean("ls_syslock_hook_sw", false);
    }

    /**
     * Selects the remote switch for this user's organ flag and new-user status. That switch can
     * only turn the screen saver on: an enabled store stays enabled, and a disabled store stays
     * off when the switch is false. For example, an organ user installed after the remote
     * timestamp uses the organ/new switch.
     */
    public static void initDefaultSwitches() {
        boolean isAppForOrgan = GlobalConfig.isOrganUser();
        boolean isNewUser = GlobalConfig.getInstallTime() >= GlobalConfig.getTimestamp("screensaver");
        boolean defaultSwitch = GlobalConfig.getSwitchConfig("screensaver", isAppForOrgan, isNewUser);
        AppLog.d(TAG, "屏保默认开关配置，用户是否为organ：" + isAppForOrgan);
        AppLog.d(TAG, "屏保默认开关配置，用户是否为新用户：" + isNewUser);
        AppLog.d(TAG, "屏保默认开发配置，最后应配置为==" + defaultSwitch);
        // The check runs first, so enable() is called only when the store is currently disabled.
        if (!SettingsStore.getInstance(MemoryBoosterApp.getInstance()).isEnabled()) {
            if (defaultSwitch) {//如果没有则开启，如果有则保持原样
                SettingsStore.getInstance(MemoryBoosterApp.getInstance()).enable();
            }
        }
    }
}
