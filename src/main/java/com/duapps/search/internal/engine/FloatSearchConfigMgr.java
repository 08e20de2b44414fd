/*
 * Applies the "floatsearch" block of a JSON config to stored preferences, then decides when the
 * floating icon is next evaluated. applyConfigJson skips empty text and parseFloatConfig stores
 * three values. scheduleNewUserCheck then either sets an alarm for the end of the protection
 * period or posts a state check to FloatWindowController right away.
 */
package com.duapps.search.internal.engine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.DuSearchManager;
import com.duapps.search.internal.utils.SearchPrefs;
import com.ixtafen.timing.AppRunTimeManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatSearchConfigMgr {
    public static void applyConfigJson(Context context, String s) {
        LogHelper.d("FloatSearchConfigMgr", "json = " + s);
        if (!TextUtils.isEmpty(s)) {
            parseFloatConfig(context, s);
        }
    }

    private static void parseFloatConfig(Context context, String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Without a "floatsearch" key nothing is stored and nothing is scheduled. Invalid
            // JSON, or a "floatsearch" value that is not an object, ends in the catch with the
            // same result.
            if (jsonObject.has("floatsearch")) {
                jsonObject = jsonObject.getJSONObject("floatsearch");
                // Missing keys fall back to false, false and 12. All three values are stored
                // before the check is scheduled, so the check reads the new values.
                final boolean optBoolean = jsonObject.optBoolean("setitem", false);
                final boolean optBoolean2 = jsonObject.optBoolean("fswitch", false);
                final int optInt = jsonObject.optInt("nuptime", 12);
                SearchPrefs.setFss(context, Boolean.valueOf(optBoolean));
                DuSearchManager.setSearchEnabled(context, optBoolean2);
                SearchPrefs.setFspt(context, optInt);
                scheduleNewUserCheck(context);
            }
        } catch (JSONException ex) {
        }
    }

    /**
     * While isInProTime is true, sets a wall-clock wakeup alarm for the remaining time. For
     * example, 12 h from getFsptMillis minus 5 h of run time fires in about 7 h. Otherwise it
     * posts a state check now.
     */
    private static void scheduleNewUserCheck(Context context) {
        final boolean inProTime = SearchPrefs.isInProTime(context);
        LogHelper.d("FloatSearchConfigMgr", "isNewUser = " + inProTime);
        if (inProTime) {
            final Intent intent = new Intent(context.getPackageName() + ".action.NewUserProtect");
            intent.putExtra("a_f", 6);
            ((AlarmManager) context.getSystemService("alarm")).set(0, System.currentTimeMillis() + SearchPrefs.getFsptMillis(context) - AppRunTimeManager.getInstance().getAppRunTime(), PendingIntent.getBroadcast(context, 0, intent, 0));
        } else {
            // Posting defers the check to StateCheckRunnable on the main thread instead of running
            // it inside this call.
            FloatWindowController.getInstance(context).scheduleStateCheck();
        }
    }
}
