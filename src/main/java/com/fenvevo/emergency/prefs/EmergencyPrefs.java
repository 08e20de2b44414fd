/*
 * Static key-value store over a private SharedPreferences file named emergency. It holds the
 * emergency feature's flags, the received content, display timestamps and show counts. init must
 * run once with a context before any getter or setter, because each of them dereferences the
 * shared prefs field. Writes use apply, so they are queued to disk asynchronously, while reads see
 * the new value at once.
 */
package com.fenvevo.emergency.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class EmergencyPrefs {
    private static SharedPreferences prefs = null;

    public static void init(Context application) {
        // Later calls are ignored, so the first context passed is the one that is kept.
        if(prefs == null) {
            prefs = application.getSharedPreferences("emergency", Context.MODE_PRIVATE);
        }
    }

    public static void setUpdateFlag(boolean isEmergencyUpdate)  {
        // apply returns before the disk write finishes, so a process killed immediately afterwards
        // may lose the value.
        prefs.edit().putBoolean("pref_emergency_update_flag", isEmergencyUpdate).apply();
    }

    public static boolean getUpdateFlag() {
        return prefs.getBoolean("pref_emergency_update_flag", false);
    }

    public static void setReceiveTime(long time) {
        prefs.edit().putLong("pref_emergency_receive_time", time).apply();
    }

    public static long getReceiveTime() {
        // Returns 0 when no time has ever been stored.
        return prefs.getLong("pref_emergency_receive_time", 0);
    }

    public static void setContent(String content) {
        prefs.edit().putString("pref_emergency_content", content).apply();
    }

    public static String getContent() {
        // Returns null, not an empty string, when no content is stored.
        return prefs.getString("pref_emergency_content", null);
    }

    public static void setStartHidePageTime(int startHidePage) {
        //pref_start_hide_page_time
        prefs.edit().putInt("pref_start_hide_page_time", startHidePage).apply();
    }

    public static void setDownloadShownFlag(boolean shown) {
        //pref_emergency_download_shownf_flag
        prefs.edit().putBoolean("pref_emergency_download_shownf_flag", shown).apply();
    }

    public static boolean getDownloadShownFlag() {
        //pref_emergency_download_shownf_flag
        return prefs.getBoolean("pref_emergency_download_shownf_flag", false);
    }

    public static void setLastShowEmNotificationTime(long time) {
        //pref_last_show_em_notification_time
        prefs.edit().putLong("pref_last_show_em_notification_time", time).apply();
    }

    public static long getLastShowEmNotificationTime() {
        //pref_last_show_em_notification_time
        return prefs.getLong("pref_last_show_em_notification_time", 0);
    }

    public static void setDownloadFiveDaysFlag(boolean shown) {
        // pref_emergency_download_five_days_flag
        prefs.edit().putBoolean("pref_emergency_download_five_days_flag", shown).apply();
    }

    public static boolean getDownloadFiveDaysFlag() {
        // pref_emergency_download_five_days_flag
        return prefs.getBoolean("pref_emergency_download_five_days_flag", false);
    }

    /**
     * Always writes true; no method here sets the flag back to false.
     */
    public static void setUpdateBtnClick() {
        prefs.edit().putBoolean("pref_emergency_update_btn_click", true).apply();
    }

    /** 是否点击过更新按钮 */
    public static boolean getUpdateBtnClick() {
        // pref_emergency_update_btn_click
        return prefs.getBoolean("pref_emergency_update_btn_click", false);
    }

    public static void setLastShowMainEmTime(long time) {
        //pref_last_show_main_em_time
        prefs.edit().putLong("pref_last_show_main_em_time", time).apply();
    }

    public static long getLastShowMainEmTime() {
        // Unlike the other time getters, this one falls back to the current time rather than 0. A
        // value that was never stored therefore reads as if the screen had just been shown.
        return prefs.getLong("pref_last_show_main_em_time", System.currentTimeMillis());
    }

    public static void setShowMainEmTimes(int time) {
        //pref_show_main_em_times
        prefs.edit().putInt("pref_show_main_em_times", time).apply();
    }

    /**
     * Returns 0 when no count has been stored.
     */
    public static int getShowMainEmTimes() {
        //pref_show_main_em_times
        return prefs.getInt("pref_show_main_em_times", 0);
    }

    public static void setLastShowScreenEmTime(long time) {
        //pref_last_show_screen_em_time
        prefs.edit().putLong("pref_last_show_screen_em_time", time).apply();
    }

    public static long getLastShowScreenEmTime() {
        // Returns 0 when nothing has been stored, as the other time getters do apart from
        // getLastShowMainEmTime.
        return prefs.getLong("pref_last_show_screen_em_time", 0);
    }
}
