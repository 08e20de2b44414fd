/*
 * Central preference store for the search feature, using two storage schemes. Most settings are
 * static getters and setters over one private file named _search_prefs, and each getter supplies a
 * hard-coded default. The singleton instance instead owns a file named after the host package that
 * holds the search-open timestamp, and it can read the same timestamp from other installed
 * packages' files through package contexts. Writes go through apply, so they are asynchronous.
 * setFloatWindowEnabled ties the two schemes together by updating both files and refreshing the
 * float window.
 */
package com.duapps.search.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.ixtafen.timing.AppRunTimeManager;
import com.duapps.ad.base.LogHelper;
import com.duapps.search.DuSearchCoopHelper;
import com.duapps.search.internal.engine.FloatWindowController;
import com.duapps.search.internal.engine.SearchBuzzUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONStringer;

public class SearchPrefs {

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static SearchPrefs instance;
    private Context context;
    private final String prefsName;

    private SearchPrefs(Context context) {
        // Keeping the application context stops this long-lived singleton from holding an activity
        // or service alive.
        this.context = context.getApplicationContext();
        String pkgName = this.context.getPackageName();
        // Two specific host packages get fixed file names; any other package gets its package name
        // plus a suffix, e.g. package a.b uses a.b_ds_global_configs_sp.
        if ("com.daldato.dxbs".equals(pkgName)) {
            prefsName = "battery_ds_global_configs_sp";
        } else if ("com.daldato.optimizer.duplay".equals(pkgName)) {
            prefsName = "booster_ds_global_configs_sp";
        } else {
            prefsName = pkgName + "_ds_global_configs_sp";
        }
    }

    public static SearchPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchPrefs.class) {
                if (instance == null) {
                    instance = new SearchPrefs(context);
                }
            }
        }

        return instance;
    }

    public void setFloatWindowEnabled(final Context context, Boolean enable) {
        // Does nothing unless search is on; otherwise it stamps or clears the open time in the
        // instance file, refreshes the float window, then stores the flag under fwss in the static
        // file. enable is unboxed, so it must not be null.
        if (FloatWindowController.getInstance(context).isSearchOn()) {

            setOpened(enable.booleanValue());
            DuSearchCoopHelper.refreshFloatWindow(context);
            setBoolean(context, "fwss", enable.booleanValue());
        }
    }

    public static boolean isFloatWindowEnabled(Context context) {
        return getBoolean2(context, "fwss", false);
    }

    public static void setUfcsEnabled(Context context) {
        // One-way switch: nothing in this class sets ufcs back to false.
        setBoolean(context, "ufcs", true);
    }

    public static boolean isUfcsEnabled(Context context) {
        return getBoolean2(context, "ufcs", false);
    }

    public static void setFwshvX(Context context, int fwshvX) {
        setInt(context, "fwshv_x", fwshvX);
    }

    /**
     * 搜索历史添加上限
     *
     * @param context 上下文
     * @return 搜索历史添加上限，默认为20
     */
    public static int getSearchRecordsMaxCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        return sp.getInt("search_records_max_count", 20);
    }

    /**
     * 获取SearchSDK浮动图标距屏幕左侧X坐标，默认为屏幕宽度
     *
     * @param context 上下文
     * @return SearchSDK浮动图标距屏幕左侧X坐标，默认为屏幕宽度
     */
    public static int getFwshvX(Context context) {
        // The screen-width default is read again on every call until a position is saved.
        return getInt2(context, "fwshv_x", ScreenHelper.getScreenWidth(context));
    }

    public static void setFwshvY(Context context, int fwshvY) {
        setInt(context, "fwshv_y", fwshvY);
    }

    /**
     * 获取SearchSDK浮动图标距屏幕顶部下Y坐标，默认为屏幕高度的中间
     *
     * @param context 上下文
     * @return SearchSDK浮动图标距屏幕顶部下Y坐标，默认为屏幕高度的中间
     */
    public static int getFwshvY(Context context) {
        // E.g. a 1920-pixel-high screen gives 960 when fwshv_y was never saved.
        return getInt2(context, "fwshv_y", ScreenHelper.getScreenHeight(context) / 2);
    }

    public static void setSid(Context context, int sid) {
        setInt(context, "s_sid", sid);
    }

    /**
     * 获取SearchSDK的SID，默认为10001
     *
     * @param context 上下文
     * @return SearchSDK的SID
     */
    public static int getSid(Context context) {
        return getInt2(context, "s_sid", 10001);
    }

    public static void setRcSid(Context context, int rcSid) {
        setInt(context, "rc_sid", rcSid);
    }

    public static void setFTag(Context context, String fTag) {
        setString(context, "f_tag", fTag);
    }

    public static String getFTag(Context context) {
        return getString2(context, "f_tag", "sf");
    }

    public static void setFss(Context context, Boolean fss) {
        setBoolean(context, "fss", fss.booleanValue());
    }

    public static boolean isFss(Context context) {
        return getBoolean2(context, "fss", false);
    }

    public static void setFspt(Context context, int fspt) {
        setInt(context, "fspt", fspt);
    }

    /**
     * 获取fspt间隔（毫秒）,默认12小时
     *
     * @param context 上下文
     * @return fspt间隔（毫秒）
     */
    public static long getFsptMillis(Context context) {
        // Stored in hours and returned in milliseconds; the 60L makes the product a long, so the
        // default 12 gives 12 * 3,600,000 = 43,200,000 ms without int overflow.
        return getInt2(context, "fspt", 12) * 60L * 60 * 1000;
    }

    public static void setLsPriority(Context context, long time) {
        // The key spelling ls_priotity_ must match the one getLsPriority reads.
        setLong(context,"ls_priotity_",time);
    }

    public static long getLsPriority(Context context) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        return sp.getLong("ls_priotity_", 0L);
    }

    public static boolean isInProTime(Context context) {
        long proTime = getFsptMillis(context);
        LogHelper.d("SharedPrefsUtils", "proTime = " + proTime + " --getAppUsedTime = "
                + AppRunTimeManager.getInstance().getAppRunTime());
        // True while the reported run time is below the fspt value in milliseconds, so both sides
        // must use the same unit.
        return proTime > AppRunTimeManager.getInstance().getAppRunTime();
    }



    public static void setDefaultEngineName(Context context, String name) {
        setString(context, "default_engine_name", name);
    }

    /**
     * 获取默认搜索引擎名称，默认为"Default"
     *
     * @param context 上下文
     * @return 默认搜索引擎名称
     */
    public static String getDefaultEngineName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        return sp.getString("default_engine_name", "Default");
    }

    public static void setSearchAdNum(Context context, int num){
        setInt(context, "search_ad_num", num);
    }

    public static int getSearchAdNum(Context context){
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        return sp.getInt("search_ad_num", 1);
    }


    /**
     * 获取关键字搜索需要使用到的搜索频道，默认为"Yahoo"
     *
     * @param context 上下文
     * @return 关键字搜索需要使用到的搜索频道
     */
    public static String getHotwordChannel(Context context) {
        return getString2(context, "key_hotword_channel", "Yahoo");
    }

    public static void setHotwordChannel(Context context, String channel) {
        // Empty or null channels are ignored, so this setter cannot blank out the stored channel.
        if (!TextUtils.isEmpty(channel)) {
            setString(context, "key_hotword_channel", channel);
        }
    }

    /**
     * 获取搜索URL，如果没有设置过默认获取SearchSDK预置的
     *
     * @param context 上下文
     * @param channel 当前频道
     * @return 当前频道的搜索URL
     */
    public static String getSearchUrl(Context context, String channel) {
        // The Myself alias is swapped for the stored self-chosen channel, Default if unset, so the
        // URL key is built from a real channel name; channel must not be null.
        if (channel.equals("Myself")) {
            channel = getMyselfChannel(context);
        }
        // The template is built even when a stored URL exists, because the default argument is
        // evaluated first; a stored value under key_search_url_ plus the channel wins over it.
        return getString2(context, "key_search_url_" + channel, getSearchUrlTemplate(context, channel));
    }

    public static void setSearchUrl(Context context, String channel, String url) {
        // Both the channel and the URL must be non-empty, otherwise nothing is stored.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(channel)) {
            setString(context, "key_search_url_" + channel, url);
        }
    }

    private static String getSearchUrlTemplate(Context context, String channel) {
        String url = "";
        // Any channel name other than the three matched here gets an empty template.
        if (channel.equals("Bing")) {
            url = "http://api-client.mobitech-search.xyz/?p_key=YOUR_PARTNER_KEY&test=test&q=";
        } else if (channel.equals("Yahoo")) {
            url = "https://search.yahoo.com/yhs/mobile/search?hspart=YOUR_HSPART&hsimp=YOUR_HSIMP&p=";
            // Only this channel's template goes through localizeSearchUrl.
            url = SearchBuzzUtils.localizeSearchUrl(context, url);
        } else if (channel.equals("Default")) {
            url = "http://search.portal.example/web?lh=1&seg=YOUR_SEGMENT&q=";
        }

        return url;
    }

    /**
     * 获取自选搜索频道，未设置时为"Default"
     *
     * @param context 上下文
     * @return 当前搜索频道
     */
    public static String getMyselfChannel(Context context) {
        return getString2(context, "key_myself_channel", "Default");
    }

    public static void setMyselfChannel(Context context, String channel) {
        setString(context, "key_myself_channel", channel);
    }

    public static boolean isOffChannel(Context context, String channel) {
        // A flag per channel with a default per channel: two of the named channels start off and
        // all others start on, until setOffChannel stores a value.
        return getBoolean2(context, "key_off_channel_" + channel, isOffByDefault(channel));
    }

    private static boolean isOffByDefault(String channel) {
        return channel.equals("Bing") || channel.equals("Yahoo");
    }

    public static void setOffChannel(Context context, String channel, boolean off) {
        setBoolean(context, "key_off_channel_" + channel, off);
    }

    public static void recordMyselfPullTime(Context context) {
        // Stores the current wall-clock time in milliseconds.
        setLong(context, "key_myself_last_pull", System.currentTimeMillis());
    }

    public static List<String> getHotwordMyself(Context context) {
        // Returns null, not an empty list, when nothing was saved or the stored JSON can't be
        // parsed.
        return loadStringList(context, "key_hotword_myself");
    }

    public static void setHotwordMyself(Context context, List<String> hws) {
        // A null or empty list is skipped, so the previously stored list stays.
        saveStringList(context, "key_hotword_myself", hws);
    }

    public void setOpened(boolean isOpened) {
        // -1 tells saveOpenTimestamp to use the current time.
        long timestamp = -1;
        saveOpenTimestamp(isOpened, timestamp);
    }

    private void saveOpenTimestamp(boolean isOpened, long timestamp) {
        SharedPreferences sp = getPreferences();
        // Opening always writes the timestamp; closing writes 0 only if a timestamp was stored
        // before, so an app that never opened search keeps no key and getOpenTime still reads 0.
        if (isOpened || sp.contains("du_search_timestamp")) {
            if (timestamp < 0) {
                timestamp = System.currentTimeMillis();
            }
            Editor editor = sp.edit();
            editor.putLong("du_search_timestamp", isOpened ? timestamp : 0);
            if (LogHelper.isLogEnabled()) {
                LogHelper.d("SharedPrefsUtils", "set open time:" +(isOpened ? timestamp : 0));
            }
            editor.apply();
        }
    }

    /**
     * Uses only the generic file-name pattern; the two hosts with fixed file names are read
     * through getBoosterOpenTime and getBatteryOpenTime instead.
     */
    public long getOpenTimeOf(String execPkgName) {
        String pkgName = execPkgName;
        String prefsName = pkgName + "_ds_global_configs_sp";
        return readLongFromPackage(execPkgName, prefsName, "du_search_timestamp");
    }

    public long getBoosterOpenTime() {
        // When the running app is that host, its own file is read directly instead of through a
        // package context.
        if ("com.daldato.optimizer.duplay".equals(context.getPackageName())) {
            return getOpenTime();

        }

        String execPkgName = "com.daldato.optimizer.duplay";
        String prefsName = "booster_ds_global_configs_sp";
        return readLongFromPackage(execPkgName, prefsName, "du_search_timestamp");
    }

    public long getBatteryOpenTime() {
        if ("com.daldato.dxbs".equals(context.getPackageName())) {
            return getOpenTime();
        }

        String execPkgName = "com.daldato.dxbs";
        String prefsName = "battery_ds_global_configs_sp";
        return readLongFromPackage(execPkgName, prefsName, "du_search_timestamp");
    }

    public long getOpenTime() {
        if (LogHelper.isLogEnabled()) {
            LogHelper.d("SharedPrefsUtils", "get open time:" + getPreferences().getLong("du_search_timestamp", 0));
        }
        return getPreferences().getLong("du_search_timestamp", 0);
    }

    /**
     * Returns 0 both when the package is not installed and when the key is missing.
     */
    private long readLongFromPackage(String execPkgName, String prefsName, String key) {
        SharedPreferences sp = getPackagePreferences(execPkgName, prefsName);
        if (sp != null) {
            return sp.getLong(key, 0);
        }
        return 0;
    }

    public SharedPreferences getPreferences() {
        // MODE_MULTI_PROCESS makes the platform reload the file if another process changed it, so
        // reads can see writes made outside this process.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences getPackagePreferences(String execPkgName, String prefsName) {
        try {
            // CONTEXT_IGNORE_SECURITY allows a context for another package to be created; a
            // missing package lands in the catch and gives null.
            Context pkgContext = context.createPackageContext(execPkgName, Context.CONTEXT_IGNORE_SECURITY);
            if (pkgContext != null) {
                return pkgContext.getSharedPreferences(prefsName,
                        Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            }
        } catch (NameNotFoundException e) {
            // Do nothing
        }
        return null;
    }

    private static void saveStringList(Context context, String key, List<String> hws) {
        if (hws == null || hws.size() == 0) {
            return;
        }

        try {
            // Each list entry becomes one JSON string element, e.g. the list a, b is stored as
            // ["a","b"].
            JSONStringer json = new JSONStringer().array();
            for (String hw : hws) {
                json.value(hw);
            }
            json.endArray();

            SharedPreferences sharedPrefs = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
            Editor editor = sharedPrefs.edit();
            editor.putString(key, json.toString());
            editor.apply();
        } catch (Exception e) {
            // Ignore
        }
    }

    private static List<String> loadStringList(Context context, String key) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        String json = sharedPrefs.getString(key, "");

        List<String> ret = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                List<String> list = new ArrayList<String>();
                JSONArray array = new JSONArray(json);
                // Any parse error drops the whole list rather than keeping the entries read so
                // far.
                for (int i = 0, N = array.length(); i < N; i++) {
                    list.add(array.getString(i));
                }
                ret = list;

            } catch (Exception e) {
                // Ignore
            }
        }
        return ret;
    }

    /**
     * The generic setters and getters all use the _search_prefs file with apply, so a read right
     * after a set in the same process sees the new value before it reaches disk.
     */
    public static void setInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt2(Context context, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString2(Context context, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    /**
     * Private, unlike the other typed setters, so long values are written only through this
     * class's own methods.
     */
    private static void setLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setDisabledByInstallApp(Context context) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        // A one-way flag: this class only ever sets it to true.
        sp.edit().putBoolean("disable_by_install_app", true).apply();
    }

    public static boolean isDisabledByInstallApp(Context context) {
        SharedPreferences sp = context.getSharedPreferences("_search_prefs", Context.MODE_PRIVATE);
        return sp.getBoolean("disable_by_install_app", false);
    }

}
