/*
 * Keeps each AdUnlockFeature's unlock state in the "ad_unlock" shared preferences, under names
 * built from a prefix and the feature key, and drives the unlock flow around that state. canShowAd
 * and preloadAd decide whether to show an ad from the page switch, the gap since the last show,
 * the network and whether any feature is still locked. A click saves the ad's package and time.
 * onPackageInstalled then unlocks the feature whose saved package was installed within 24 hours of
 * the click. The report methods send each step as a JSON event through ReportSender.
 */
package com.duapps.adunlock;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.duapps.ad.DuNativeAd;
import com.duapps.utils.DebugLog;
import com.duapps.utils.NetworkUtil;
import com.duapps.utils.ReportSender;
import com.duapps.resultcard.PageType;
import com.duapps.scene.AdUnlockConfig;
import com.duapps.scene.CoolerUtils;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.process.RunningTask;
import com.duapps.scene.process.TaskListMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUnlockManager extends Observable {
    public static boolean debugEnabled = DebugLog.isDebug();

    /**
     * Clears every saved field of a feature that is unlocked but not enabled, returning it to
     * locked with an empty package and "unknow" origin and channel; features in any other state
     * are left as they are.
     */
    public static void resetUnlockStates(Context context) {
        for (AdUnlockFeature feature : AdUnlockFeature.values()) {
            // The check reads state through the application context from SceneManager2, while the
            // writes use the given context.
            if (feature.isUnlocked() && !feature.isEnabled()) {
                setUnlocked(context, feature, false);
                setEnabled(context, feature, false);
                setAdClickPackage(context, feature, "");
                setAdClickFrom(context, feature, "unknow");
                setAdClickChannel(context, feature, "unknow");
            }
        }
    }

    public static void onPackageInstalled(Context context, String pkgname) {
        if (debugEnabled) {
            DebugLog.debug("AdUnlock", "install pkgname=" + pkgname);
        }
        AdUnlockFeature found = null;
        // There is no break, so if several features saved the same package the last one in enum
        // order wins.
        for (AdUnlockFeature item : AdUnlockFeature.values()) {
            if (TextUtils.equals(pkgname, getAdClickPackage(context, item))) {
                found = item;
            }
        }

        // An install with no matching click record leaves every feature unchanged.
        if (found == null) {
            //非广告点安装
            if (debugEnabled) {
                DebugLog.debug("AdUnlock", pkgname + "，不存在对应的广告点击记录");
            }
            return;
        }
        // 86400000 ms is 24 hours: a click and an install 23 hours apart unlock the feature, while
        // 25 hours apart only log. With no saved click the time reads 0, so the gap is far larger
        // and nothing unlocks.
        long clickTime = getAdClickTime(context, found);
        //广告点击与安装的间隔超过24小时，则不做解锁处理
        if (System.currentTimeMillis() - clickTime < 86400000L
                && TextUtils.equals(pkgname,getAdClickPackage(context, found))) {
            //通过广告解锁
            setUnlocked(context, found, true);
            // Setting both unlocked and enabled keeps resetUnlockStates from clearing this
            // feature.
            setEnabled(context, found, true);
            // The install event carries the source and channel saved at click time.
            reportAdInstall(context,found, getAdClickFrom(context, found), getAdClickChannel(context,found));
            if(debugEnabled){
                DebugLog.debug("AdUnlock", "feature: "+found+" has been unlocked.");
            }
        }else if (debugEnabled) {
            DebugLog.debug("AdUnlock", "AdUnLock PackageAdd" + pkgname +  ",more than 24 hours; invalid unlock ");
        }
    }

    /**
     * Returns true when no feature is locked, which also holds if the enum has no constants.
     */
    public static boolean areAllUnlocked() {
        for (AdUnlockFeature feature : AdUnlockFeature.values()) {
            if (!feature.isUnlocked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests ads ahead of time only when all four conditions hold. Unlike canShowAd, the gap
     * must strictly exceed the interval even when the interval is zero or less.
     */
    public static void preloadAd(Context context,PageType page) {
        AdUnlockConfig config = SceneManager.getAdUnlockConfig(context);
        long latestShowTime =  AdUnlockManager.getLastShowTime(context, AdUnlockFeature.AUTO_KILL_APP);
        // Whole minutes since AUTO_KILL_APP was last shown, truncated: 90.5 minutes gives 90,
        // which passes an interval of 60. A feature never shown reads 0, giving a very large gap.
        long timeIntevalFromLatestShow = (System.currentTimeMillis() - latestShowTime)/1000/60;
        //网络可用，且超出广告显示间隔，且未全部解锁，且开关为开
        if (NetworkUtil.isNetworkAvailable(context)
                && !areAllUnlocked()
                && (timeIntevalFromLatestShow > config.interval)
                && config.isAdUnlocked(page)
                ) {
            DuNativeAd duNativeAd = new DuNativeAd(context.getApplicationContext(), page.getLimitCount());
            duNativeAd.fill();
            if(debugEnabled ){
                DebugLog.debug("AdUnlock", "AdUnlock 广告预拉取");
            }
        }
    }

    /**
     * Returns a random locked feature, or null when all are unlocked; a single locked feature is
     * returned without shuffling.
     */
    public static AdUnlockFeature pickLockedFeature() {
        List<AdUnlockFeature> locked = new ArrayList<AdUnlockFeature>();
        for (AdUnlockFeature feature : AdUnlockFeature.values()) {
            if (!feature.isUnlocked()) {
                locked.add(feature);
            }
        }
        if (locked.isEmpty()) {
            return null;
        }
        if (locked.size() == 1) {
            return locked.get(0);
        }
        Collections.shuffle(locked);
        return locked.get(0);
    }

    /**
     * Kills the background processes of every package TaskListMgr lists as running and logs each
     * one; killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission. A null list
     * does nothing.
     */
    public static void killBackgroundApps(Context context) {
        List<RunningTask> tasks = TaskListMgr.getRunningTasks(SceneManager2.getAppContext());
        ActivityManager actvityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (tasks != null) {
            for (int i = 0; i < tasks.size(); i++) {
                actvityManager.killBackgroundProcesses(tasks.get(i).packageName);
                DebugLog.info("AdUnlock", "pkgname:" + tasks.get(i).packageName);
            }
            DebugLog.info("AdUnlock", "kill apps");
        }
    }

    /**
     * Each accessor below reads or writes one key in the "ad_unlock" preferences. apply() writes
     * in the background but updates the in-memory values at once, so an immediate get sees the new
     * value. Readers default to false, 0, "" or "unknow" when a key was never written.
     */
    public static int getVersionCode(Context context) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getInt("version_code", 0);
    }

    public static void setVersionCode(Context context, int versionCode) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putInt("version_code", versionCode).apply();
    }

    /**
     * The key is "unlocked_" plus the feature key, for example "unlocked_autokill".
     */
    public static boolean isUnlocked(Context context, AdUnlockFeature feature) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getBoolean("unlocked_" + feature.key, false);
    }

    public static void setUnlocked(Context context, AdUnlockFeature feature, boolean unlocked) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putBoolean("unlocked_" + feature.key, unlocked).apply();
    }

    public static boolean isEnabled(Context context, AdUnlockFeature feature) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getBoolean("enable_" + feature.key, false);
    }

    public static void setEnabled(Context context, AdUnlockFeature feature, boolean enable) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putBoolean("enable_" + feature.key, enable).apply();
    }

    public static long getEnableTime(Context context, AdUnlockFeature feature) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getLong("enable_time_" + feature.key, 0);
    }

    public static void recordEnableTime(Context context, AdUnlockFeature feature) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putLong("enable_time_" + feature.key, System.currentTimeMillis()).apply();
    }

    /**
     * Stamped on each ad click; onPackageInstalled measures the 24-hour window from it.
     */
    public static void recordAdClickTime(Context context, AdUnlockFeature feature) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putLong("ad_click_time_" + feature.key, System.currentTimeMillis()).apply();
    }

    public static long getAdClickTime(Context context, AdUnlockFeature feature) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getLong("ad_click_time_" + feature.key, 0);
    }

    /**
     * Package of the last clicked ad; resetUnlockStates writes "" here to clear it.
     */
    public static void setAdClickPackage(Context context, AdUnlockFeature feature, String pkgname) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putString("ad_click_pkg_" + feature.key, pkgname).apply();
    }

    public static String getAdClickPackage(Context context, AdUnlockFeature feature) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getString("ad_click_pkg_" + feature.key, "");
    }

    /**
     * Source label of the dialog where the click happened, reported again on install.
     */
    public static void setAdClickFrom(Context context, AdUnlockFeature feature, String from) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putString("ad_click_from_" + feature.key, from).apply();
    }

    public static String getAdClickFrom(Context context, AdUnlockFeature feature) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getString("ad_click_from_" + feature.key,"unknow");
    }

    /**
     * Here the parameter named from holds the channel, which is the source type of the clicked ad.
     */
    public static void setAdClickChannel(Context context, AdUnlockFeature feature, String from) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putString("ad_click_channel_" + feature.key, from).apply();
    }

    public static String getAdClickChannel(Context context, AdUnlockFeature feature) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getString("ad_click_channel_" + feature.key,"unknow");
    }

    /**
     * preloadAd and canShowAd read this only for AUTO_KILL_APP, whatever feature is being shown.
     */
    public static void recordLastShowTime(Context context, AdUnlockFeature feature) {
        CoolerUtils.getSharedPreferences(context, "ad_unlock").edit().putLong("last_show_" + feature.key, System.currentTimeMillis()).apply();
    }

    public static long getLastShowTime(Context context, AdUnlockFeature feature) {
        return CoolerUtils.getSharedPreferences(context, "ad_unlock").getLong("last_show_" + feature.key, 0);
    }

    /**
     * Each report method builds a JSON event and sends it under its own event name; a
     * JSONException is caught and printed rather than thrown to the caller.
     */
    public static void reportUnlockShow(Context context, AdUnlockFeature feature, String from,String channel) {
        try {
            JSONObject evt = new JSONObject();
            evt.put("feature", feature.key);
            evt.put("from", from);
            evt.put("channel", channel);
            ReportSender.getInstance(context).report("ds_unlockadsh", evt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdClick(Context context, AdUnlockFeature feature, String from,String channel) {
        try {
            JSONObject evt = new JSONObject();
            evt.put("feature", feature.key);
            evt.put("from", from);
            evt.put("channel", channel);
            ReportSender.getInstance(context).report("ds_unlockadcl", evt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The home events carry no channel, only the feature and the source.
     */
    public static void reportHomeShow(Context context, AdUnlockFeature feature, String from) {
        try {
            JSONObject evt = new JSONObject();
            evt.put("feature", feature.key);
            evt.put("from", from);
            ReportSender.getInstance(context).report("ds_unlocksh", evt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportHomeClick(Context context, AdUnlockFeature feature, String from) {
        try {
            JSONObject evt = new JSONObject();
            evt.put("feature", feature.key);
            evt.put("from", from);
            ReportSender.getInstance(context).report("ds_unlockcl", evt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdInstall(Context context, AdUnlockFeature feature, String from, String channel) {
        try {
            JSONObject evt = new JSONObject();
            evt.put("feature", feature.key);
            evt.put("from", from);
            evt.put("channel", channel);
            ReportSender.getInstance(context).report("ds_unlockadins", evt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no feature; reason is the numeric code canShowAd passes: 1 for no network, 2 for no
     * ads, 3 for the interval not yet elapsed.
     */
    public static void reportShowFailure(Context context, String from, int reason) {
        try {
            JSONObject evt = new JSONObject();
            evt.put("from", from);
            evt.put("reason", reason);
            ReportSender.getInstance(context).report("ds_adunlockshfl", evt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and keep the first failing reason: switch off, nothing left to
     * unlock, interval not elapsed, no network, no ads. Only the last three send a failure report,
     * only when report is true, and always with from set to "scard".
     */
    public static boolean canShowAd(Context context, PageType page, boolean report) {
        String reason = null;
        AdUnlockConfig config = SceneManager.getAdUnlockConfig(context);
        long latestShowTime =  AdUnlockManager.getLastShowTime(context, AdUnlockFeature.AUTO_KILL_APP);
        long timeIntevalFromLatestShow = (System.currentTimeMillis() - latestShowTime)/1000/60;
        if (!config.isAdUnlocked(page)) {
           reason = "开关为关";
        }else if (pickLockedFeature() == null) {
            reason = "已解锁";
        }else if (config.interval > 0 && timeIntevalFromLatestShow  < config.interval) {
            reason = "未超过间隔时间";
            if (report) {
                reportShowFailure(context, "scard", 3);
            }
        } else if (!NetworkUtil.isNetworkAvailable(context)) {
            reason = "无网";
            if (report) {
                reportShowFailure(context, "scard", 1);
            }
        }else if ( new DuNativeAd(context, page.getLimitCount()).getTotal() <= 0) {
            reason = "无广告";
            if (report) {
                reportShowFailure(context, "scard", 2);
            }
        }
        // True only when no check set a reason; failures are logged with their reason.
        boolean ret = reason == null;
        if(!ret)
            DebugLog.debug("AdUnlock", "AdUnlock cannot show reason:"+reason);
        return ret;
    }
}
