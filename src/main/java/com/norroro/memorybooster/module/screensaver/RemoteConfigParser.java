/*
 * Applies remote JSON settings for the screen saver, its lock-screen notification and its
 * lock-screen dialog. Each entry point ignores null or empty text and stops on malformed JSON.
 * Because the JSONObject constructor is the only call that throws, a parse failure writes nothing.
 * Missing keys fall back to defaults, which mostly match the getter defaults in ScreenSaverConfig.
 * Values go to GlobalConfig and to the ScreenSaverConfig preferences.
 */
package com.norroro.memorybooster.module.screensaver;

import android.text.TextUtils;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.TaskScheduler;
import com.norroro.memorybooster.GlobalConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置解析工具类
 *
 */
public class RemoteConfigParser {

    public static void applyScreenSaverConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                // The four switches cover each combination of organ user (second argument) and new
                // user (third argument); initDefaultSwitches reads back the one that matches the
                // current user. A missing key stores false.
                GlobalConfig.setSwitchConfig("screensaver", true, false, json.optBoolean("organ_switch", false));
                GlobalConfig.setSwitchConfig("screensaver", false, false, json.optBoolean("not_organ_switch", false));
                GlobalConfig.setSwitchConfig("screensaver", true, true, json.optBoolean("organ_switch_new", false));
                GlobalConfig.setSwitchConfig("screensaver", false, true, json.optBoolean("not_organ_switch_new", false));
                // initDefaultSwitches treats a user whose install time is at or after this
                // timestamp as new. A missing key stores 0, so any non-negative install time
                // counts as new.
                GlobalConfig.setSwipeTimestamp("screensaver", json.optLong("timestamp", 0L));
                ScreenSaverConfig config = ScreenSaverConfig.getInstance(MemoryBoosterApp.getInstance());
                config.setOpenProtectTime(json.optInt("open_pro_time", 6));
                config.setLsSyslockHookSw(json.optBoolean("ls_syslock_hook_sw", false));

                // This is reached only when parsing succeeds, so a JSONException skips the
                // scheduling as well as every write.
                TaskScheduler.scheduleSwipeProtect();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyNotifyConfig(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                ScreenSaverConfig config = ScreenSaverConfig.getInstance(MemoryBoosterApp.getInstance());
                JSONObject json = new JSONObject(response);
                config.setNotifySwitch(json.optBoolean("switch", false));
                // The server sends hours, and the long literal converts them to milliseconds
                // without int overflow. For example, a missing key gives 3 * 3600000 = 10800000,
                // the same as the getNotifyNewProTime default.
                config.setNotifyNewProTime(json.optInt("newpro_time", 3) * 3600000L);

                // A missing key gives 6 h = 21600000 ms, which matches the getNotifyInterTime
                // default.
                config.setNotifyInterTime(json.optInt("inter_time", 6) * 3600000L);
                // A daily limit of 0 makes ScreenSaverTrigger skip the notification entirely.
                config.setNotifyDayTimesLimit(json.optInt("day_limit_times", 2));
                config.setNotifyAllTimesLimit(json.optInt("all_limit_times", 6));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyDialogConfig(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                ScreenSaverConfig config = ScreenSaverConfig.getInstance(MemoryBoosterApp.getInstance());
                JSONObject json = new JSONObject(response);
                config.setDialogSwitch(json.optBoolean("switch", false));
                // The defaults give 6 h = 21600000 ms here and 10 h = 36000000 ms below, matching
                // the dialog getter defaults.
                config.setDialogNewProTime(json.optInt("newpro_time", 6) * 3600000L);

                config.setDialogInterTime(json.optInt("inter_time", 10) * 3600000L);
                config.setDialogDayTimesLimit(json.optInt("day_limit_times", 2));
                config.setDialogAllTimesLimit(json.optInt("all_limit_times", 6));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
