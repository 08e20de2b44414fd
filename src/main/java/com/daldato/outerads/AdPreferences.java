package com.daldato.outerads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.duapps.ad.base.DuAdNetwork;

/**
 * The outer ads' own records in SharedPreferences "outer_ads": the user's switch, the first start,
 * and per ad kind the last show and the shows of the current 24 hour window.
 */
public class AdPreferences {
    private static final String PREFS_NAME = "outer_ads";
    private static final long DAY_MILLIS = 24 * 3600 * 1000L;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Organic: installed without a promotion referrer. */
    public static boolean isOrganic(Context context) {
        String referrer = DuAdNetwork.getReferrer();
        return TextUtils.isEmpty(referrer) || referrer.contains("organic");
    }

    /** New: the outer ads first started less than 24 hours ago. */
    public static boolean isNewUser(Context context) {
        return System.currentTimeMillis() - getFirstLoadTime(context) < DAY_MILLIS;
    }

    public static boolean isNotificationAdOpen(Context context) {
        return prefs(context).getBoolean("notification_open", true);
    }

    public static long getFirstLoadTime(Context context) {
        return prefs(context).getLong("first_load_time", 0L);
    }

    static void markFirstLoad(Context context) {
        if (getFirstLoadTime(context) <= 0L) {
            prefs(context).edit().putLong("first_load_time", System.currentTimeMillis()).apply();
        }
    }

    public static long getLastShowTime(Context context) {
        return prefs(context).getLong("notification_last_show", 0L);
    }

    public static void updateLastShowTime(Context context) {
        prefs(context).edit().putLong("notification_last_show", System.currentTimeMillis()).apply();
    }

    public static int getShowCount(Context context) {
        return prefs(context).getInt("notification_show_count", 0);
    }

    public static void setShowCount(Context context, int count) {
        prefs(context).edit().putInt("notification_show_count", count).apply();
    }

    /** Start of the notification's current 24 hour window. */
    public static long getShowCountResetTime(Context context) {
        return prefs(context).getLong("notification_count_reset", 0L);
    }

    public static void resetShowCountTime(Context context) {
        prefs(context).edit().putLong("notification_count_reset", System.currentTimeMillis()).apply();
    }

    public static long getPopupLastShowTime(Context context) {
        return prefs(context).getLong("popup_last_show", 0L);
    }

    public static int getPopupShowCount(Context context) {
        return prefs(context).getInt("popup_show_count", 0);
    }

    public static void setPopupShowCount(Context context, int count) {
        prefs(context).edit().putInt("popup_show_count", count).apply();
    }

    /** Counts a popup show (PopupAdController starts the count again after a day without one). */
    public static void markPopupShown(Context context) {
        prefs(context).edit().putLong("popup_last_show", System.currentTimeMillis())
                .putInt("popup_show_count", getPopupShowCount(context) + 1).apply();
    }
}
