package com.daldato.outerads;

import android.content.Context;
import android.text.TextUtils;

import com.daldato.datapipe.client.DataPipe;
import com.duapps.ad.base.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outer ads' remote config, DataPipe category {@link #CATEGORY}:
 * <pre>
 * {"notification": {"organic": {"open": true, "interval": 4, "protect": 24, "limit": 2}, "nonorganic": {...}},
 *  "popup": {"new": {"open": true, "protect": 24, "limit": 2}, "old": {...}},
 *  "splashDuration": 5000, "logo": true}
 * </pre>
 * Hours for interval and protect; a missing entry takes its default, and both ads are off by default.
 */
public class AdConfig {
    public static final String CATEGORY = "outerads";
    private static final String TAG = "AdConfig";

    private static AdConfig instance;

    private AdConfig() {
    }

    public static synchronized AdConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /** The current config; read at each call, so a change applies to the next check. */
    private static JSONObject config() {
        String content = DataPipe.getContent(CATEGORY);
        if (!TextUtils.isEmpty(content)) {
            try {
                return new JSONObject(content);
            } catch (JSONException e) {
                LogHelper.e(TAG, "bad outer ads config", e);
            }
        }
        return new JSONObject();
    }

    private static JSONObject notification(boolean organic) {
        JSONObject section = config().optJSONObject("notification");
        JSONObject users = section == null ? null : section.optJSONObject(organic ? "organic" : "nonorganic");
        return users == null ? new JSONObject() : users;
    }

    private static JSONObject popup(boolean newUser) {
        JSONObject section = config().optJSONObject("popup");
        JSONObject users = section == null ? null : section.optJSONObject(newUser ? "new" : "old");
        return users == null ? new JSONObject() : users;
    }

    public static boolean isNotificationAdOpen(Context context, boolean organic) {
        return notification(organic).optBoolean("open", false);
    }

    /** At least one hour: the scheduler checks once per interval. */
    public static int getNotificationIntervalHours(Context context, boolean organic) {
        return Math.max(1, notification(organic).optInt("interval", 4));
    }

    public static int getProtectTimeHours(Context context, boolean organic) {
        return notification(organic).optInt("protect", 24);
    }

    /** Notifications per 24 hours. */
    public static int getShowLimit(Context context, boolean organic) {
        return notification(organic).optInt("limit", 2);
    }

    public boolean isSwitchOn(boolean newUser) {
        return popup(newUser).optBoolean("open", false);
    }

    public int getProtectHours(boolean newUser) {
        return popup(newUser).optInt("protect", 24);
    }

    /** Popups per 24 hours. */
    public int getPopupShowLimit(boolean newUser) {
        return popup(newUser).optInt("limit", 2);
    }

    /** In milliseconds. */
    public long getSplashDuration() {
        return config().optLong("splashDuration", 5000L);
    }

    public boolean isLogoVisible() {
        return config().optBoolean("logo", true);
    }
}
