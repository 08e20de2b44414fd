/*
 * Stores the grid's persistent state as key-value pairs in one SharedPreferences file: per-sid
 * pull timestamps and cached cloud ad data, per-sid-and-package show counters, the most recent
 * recommend-list and preset clicks, and switch, limit and interval settings. Every accessor first
 * goes through getPrefs, which opens the file once and then reuses that one cached instance for
 * all later calls. Per-item values get separate keys by appending the sid, scene id or package
 * name to a base key. Nearly every write uses apply, which updates memory at once and writes to
 * disk later; setSdkApi uses commit instead.
 */
package com.dl.shell.grid;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldato.dxservice.core.StatsConfig;
import com.dl.shell.grid.download.AdData;

public class GridPreferences {
    /**
     * Suffix added to the host package name to form the file name, so the file is
     * "<packageName>_sp_file_grid".
     */
    private static final String PREF_FILE = "_sp_file_grid";
    /**
     * 安装时间
     */
    private static final String KEY_INSTALL_TIME = "shell_private_key_install_time";
    /**
     * 每个sid 上次拉取失败的时间
     **/
    private static final String KEY_PULLFAIL_TIME = "shell_private_key_pullfail_clienttime";
    /**
     * 每个sid 上次拉取成功的时间
     **/
    private static final String KEY_PULLSUCCESS_TIME = "shell_private_key_pullsuccess_clienttime";
    /**
     * 每个sid上次拉取的时间
     */
    private static final String KEY_LATEST_PULLTIME = "shell_private_key_latestpulltime_";

    /**
     * Base key for the raw ad data string cached per sid; the sid is appended, so sid 5 uses
     * "shell_private_key_cloud_addata5".
     */
    private static final String KEY_CLOUD_ADDATA = "shell_private_key_cloud_addata";

    /**
     * 每个sid拉取云策略返回的时间
     **/
    private static final String KEY_PULL_TIME = "shell_private_key_pull_clienttime";

    /**
     * Single global key with no sid suffix, unlike most of the time keys above.
     */
    private static final String KEY_PROID_HOURS = "shell_private_key_proid_hours";
    /**
     * 保护期
     **/
    private static final String KEY_PROTECT_TIME = "shell_private_key_protect_time";

    /**
     * 推荐列表是否显示广告
     **/
    private static final String KEY_SHOW_AD = "shell_private_key_show_ad";


    /**
     * 点击预置产品时间
     **/
    private static final String KEY_PRESET_CLICK_TIME = "shell_private_key_preset_click_time";
    /**
     * 点击预置产品pkg
     **/
    private static final String KEY_PRESET_CLICK_PKG = "shell_private_key_preset_pkg";
    /**
     * 点击预置产品sid
     **/
    private static final String KEY_PRESET_CLICK_SID = "shell_private_key_preset_sid";
    /**
     * 点击预置产品index
     **/
    private static final String KEY_PRESET_CLICK_INDEX = "shell_private_key_preset_index";
    /**
     * 是否是从推荐列表过来
     **/
    private static final String KEY_PRESET_CLICK_RECOMMEND = "shell_private_key_preset_recommend";

    /**
     * 是否展示广告
     */
    private static final String KEY_PRESET_CLICK_SHOWAD = "shell_private_key_preset_showad";


    /**
     * 点击推荐产品时间
     */
    private static final String KEY_RECOMMEND_CLICK_TIME = "shell_private_key_recommend_click_time";

    /**
     * 点击推荐产品sid
     */
    private static final String KEY_RECOMMEND_CLICK_SID = "shell_private_key_recommend_click_sid";

    /**
     * 点击推荐产品pkg
     */
    private static final String KEY_RECOMMEND_CLICK_PKG = "shell_private_key_recommend_click_pkg";

    /**
     * 点击推荐产品logid
     */
    private static final String KEY_RECOMMEND_CLICK_LOGID = "shell_private_key_recommend_click_logid";

    /**
     * 点击推荐产品id
     */
    private static final String KEY_RECOMMEND_CLICK_ID = "shell_private_key_recommend_click_id";

    /**
     * 点击推荐产品index
     */
    private static final String KEY_RECOMMEND_CLICK_INDEX = "shell_private_key_recommend_click_index";

    /**
     * 点击推荐产品详情 入口来源
     */
    private static final String KEY_RECOMMEND_CLICK_ENTRY = "shell_private_key_recommend_click_entry";

    /**
     * 点击推荐产品详情 平台来源
     */
    private static final String KEY_RECOMMEND_CLICK_TYPE = "shell_private_key_recommend_click_type";

    /**
     * 点击推荐产品详情图片id
     */
    private static final String KEY_IMAGE_ID = "shell_private_key_image_id";

    /**
     * 推荐列表是否有大图
     */
    private static final String KEY_HASBIGIMAGE = "shell_private_key_hasbigimage";

    /**
     * 推荐列表是否有广告
     */
    private static final String KEY_HASAD = "shell_private_key_hasad";

    /**
     * 推广数据投放次数
     */
    private static final String KEY_DATAPIPE_COUNT = "shell_private_key_datapipe_count";

    /**
     * 是否是推荐列表数据
     */
    private static final String KEY_SHOWTYPE = "shell_private_key_showtype";


    /**
     * 点击detail页面产品
     */
    private static final String KEY_SHOW_LOCAL_DETAIL = "shell_private_key_show_local_detail";

    /**
     * 新用户保护期
     */
    private static final String KEY_NEW_USER_PROTECT_TIME = "shell_private_key_new_user_protect_time";
    /**
     * Per-sid key; the timestamp defaults to -1 when nothing has been stored for that sid.
     */
    private static final String KEY_PROTECT_TIMESTAMP = "shell_private_key_protect_timestamp";

    /**
     * 点击列表页面产品
     */
    private static final String KEY_SHOW_CARD_LOCAL_DETAIL = "shell_private_key_show_card_local_detail";

    /**
     * Shared by every accessor; once assigned it is returned on every call, whatever prefFileType
     * is passed.
     */
    private static SharedPreferences cachedPrefs;

    /**
     * Falls back to the context from GridLibrary.getAppContext() when the caller passes null,
     * which the conf-time, version, pull-time and pkg-time accessors always do.
     */
    private static SharedPreferences getPrefs(Context context, String prefFileType) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        // Only the first call opens the file, so the package name and prefFileType of that first
        // call decide the file for the rest of the process; every caller here passes PREF_FILE.
        if (cachedPrefs == null) {
            cachedPrefs = context.getSharedPreferences(context.getPackageName() + prefFileType, Context.MODE_PRIVATE);
        }
        return cachedPrefs;
    }


    /**
     * The key also carries the package name, e.g. "shell_private_key_install_time" +
     * "com.example.app"; context is dereferenced directly here, so it must not be null.
     */
    public static void setInstallTime(final Context context, long time) {
        getPrefs(context, PREF_FILE).edit().putLong(KEY_INSTALL_TIME + context.getPackageName(), time).apply();
    }

    /**
     * Returns -1 when no install time has been stored for this package.
     */
    public static long getInstallTime(final Context context) {
        return getPrefs(context, PREF_FILE).getLong(KEY_INSTALL_TIME + context.getPackageName(), -1L);
    }

    /**
     * Written here but not read anywhere in these files; the key is the base name plus the sid.
     */
    public static void setPullFailTime(final Context context, int sid, long time) {
        getPrefs(context, PREF_FILE).edit().putLong(KEY_PULLFAIL_TIME + sid, time).apply();
    }

    /**
     * Returns 0 when this sid has never recorded a successful pull.
     */
    public static long getPullSuccessTime(Context context, int sid) {
        return getPrefs(context, PREF_FILE).getLong(KEY_PULLSUCCESS_TIME + sid, 0);
    }

    public static void setPullSuccessTime(Context context, int sid, long time) {
        getPrefs(context, PREF_FILE).edit().putLong(KEY_PULLSUCCESS_TIME + sid, time).apply();
    }

    /**
     * Returns 0 when no pull has been recorded for the sid, so a caller comparing against the
     * current time sees it as very old.
     */
    public static long getLatestPullTime(Context context, int sid) {
        return getPrefs(context, PREF_FILE).getLong(KEY_LATEST_PULLTIME + sid, 0);
    }

    public static void setLatestPullTime(Context context, int sid, long time) {
        getPrefs(context, PREF_FILE).edit().putLong(KEY_LATEST_PULLTIME + sid, time).apply();
    }

    /**
     * Returns the empty string, not null, when nothing is cached for the sid.
     */
    public static String getCloudAdData(Context context, int sid) {
        return getPrefs(context, PREF_FILE).getString(KEY_CLOUD_ADDATA + sid, "");
    }

    public static void setCloudAdData(Context context, int sid, String addata) {
        getPrefs(context, PREF_FILE).edit().putString(KEY_CLOUD_ADDATA + sid, addata).apply();
    }

    public static void setPullTime(Context context, int sid, long time) {
        getPrefs(context, PREF_FILE).edit().putLong(KEY_PULL_TIME + sid, time).apply();
    }

    /**
     * Stored under one global key, so the last write wins for every sid.
     */
    public static void setProHours(Context context, int proid) {
        getPrefs(context, PREF_FILE).edit().putInt(KEY_PROID_HOURS, proid).apply();
    }

    /**
     * Defaults to 6 when never set.
     */
    public static int getProHours(Context context) {
        return getPrefs(context, PREF_FILE).getInt(KEY_PROID_HOURS, 6);
    }

    public static void setProtectTime(Context context, int proid) {
        getPrefs(context, PREF_FILE).edit().putInt(KEY_PROTECT_TIME, proid).apply();
    }

    public static int getProtectTime(Context context) {
        return getPrefs(context, PREF_FILE).getInt(KEY_PROTECT_TIME, 6);
    }

    /**
     * The key joins the base name, scene id and package, e.g. scene "3" and package "com.a" give
     * "shell_private_key_show_ad3com.a".
     */
    public static void setShowAd(Context context, String pkg, String sceneId, boolean showAd) {
        getPrefs(context, PREF_FILE).edit().putBoolean(KEY_SHOW_AD + sceneId + pkg, showAd).apply();
    }

    /**
     * Defaults to true, so ads show unless they were switched off for this scene and package.
     */
    public static boolean isShowAd(Context context, String pkg, String sceneId) {
        return getPrefs(context, PREF_FILE).getBoolean(KEY_SHOW_AD + sceneId + pkg, true);
    }

    /**
     * The int sid is joined to the package as text, so sid 7 with "com.a" gives the key
     * "7com.a_launcher".
     */
    public static void setLauncherShown(Context context, int sid, String pkg, boolean shown) {
        getPrefs(context, PREF_FILE).edit().putBoolean(sid + pkg + "_launcher", shown).apply();
    }

    public static boolean isLauncherShown(Context context, int sid, String pkg) {
        return getPrefs(context, PREF_FILE).getBoolean(sid + pkg + "_launcher", false);
    }

    /**
     * Per-sid-and-package show limit; PackageChangeReceiver reads it when an install follows a
     * click.
     */
    public static void setShowCount(Context context, int sid, String pkg, int count) {
        getPrefs(context, PREF_FILE).edit().putInt(sid + pkg + "_count", count).apply();
    }

    /**
     * Defaults to 3 when no limit has been stored for this pair.
     */
    public static int getShowCount(Context context, int sid, String pkg) {
        return getPrefs(context, PREF_FILE).getInt(sid + pkg + "_count", 3);
    }

    /**
     * PackageChangeReceiver sets this equal to getShowCount when a clicked package gets installed.
     */
    public static void setAlreadyShowCount(Context context, int sid, String pkg, int count) {
        getPrefs(context, PREF_FILE).edit().putInt(sid + pkg + "_alreadlyshowcount", count).apply();
    }

    /**
     * Defaults to 0 for a pair that has never been shown.
     */
    public static int getAlreadyShowCount(Context context, int sid, String pkg) {
        return getPrefs(context, PREF_FILE).getInt(sid + pkg + "_alreadlyshowcount", 0);
    }

    public static long getPresetClickTime(Context context) {
        return getPrefs(context, PREF_FILE).getLong(KEY_PRESET_CLICK_TIME, 0L);
    }

    public static String getPresetPkg(Context context) {
        return getPrefs(context, PREF_FILE).getString(KEY_PRESET_CLICK_PKG, "");
    }

    public static int getPresetIndex(Context context) {
        return getPrefs(context, PREF_FILE).getInt(KEY_PRESET_CLICK_INDEX, -1);
    }

    public static boolean isPresetRecommend(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(KEY_PRESET_CLICK_RECOMMEND, false);
    }

    public static boolean isPresetShowAd(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(KEY_PRESET_CLICK_SHOWAD, true);
    }

    public static int getPresetSid(Context context) {
        return getPrefs(context, PREF_FILE).getInt(KEY_PRESET_CLICK_SID, 0);
    }

    /**
     * Records the latest preset click in one editor, so all six values replace the previous click
     * together; PackageChangeReceiver matches them against a later install.
     */
    public static void setPresetInfo(Context context, String pkg, int sid, int index, boolean fromRecommend, boolean showAd) {
        SharedPreferences.Editor editor = getPrefs(context, PREF_FILE).edit();
        // The click time is taken here, not passed in; the receiver only reports an install within
        // one hour of it.
        editor.putLong(KEY_PRESET_CLICK_TIME, System.currentTimeMillis());
        editor.putInt(KEY_PRESET_CLICK_INDEX, index);
        editor.putString(KEY_PRESET_CLICK_PKG, pkg);
        editor.putInt(KEY_PRESET_CLICK_SID, sid);
        editor.putBoolean(KEY_PRESET_CLICK_RECOMMEND, fromRecommend);
        editor.putBoolean(KEY_PRESET_CLICK_SHOWAD, showAd);
        editor.apply();
    }

    /**
     * Stores the latest recommend-list click as one record; the id, sid, package and log id come
     * from data and the rest from the arguments.
     */
    public static void saveRecommendClick(Context context, AdData data, int index, String entry, String type, long clickTime, boolean hasBigImage, long imageId, boolean showAd) {
        // A null data writes nothing and leaves the previous click record in place.
        if (data == null) {
            if (StatsConfig.isDebug()) {
                StatsConfig.log("SDKGrid", "reportGridShow  addata=null return");
            }
            return;
        }
        // All eleven values go into one editor and one apply, so readers never see a mix of two
        // clicks.
        SharedPreferences.Editor editor = getPrefs(context, PREF_FILE).edit();
        editor.putLong(KEY_RECOMMEND_CLICK_TIME, clickTime);
        editor.putLong(KEY_RECOMMEND_CLICK_ID, data.id);
        editor.putInt(KEY_RECOMMEND_CLICK_SID, data.sid);
        editor.putString(KEY_RECOMMEND_CLICK_PKG, data.pkgName);
        editor.putString(KEY_RECOMMEND_CLICK_LOGID, data.logId);
        editor.putInt(KEY_RECOMMEND_CLICK_INDEX, index);
        editor.putString(KEY_RECOMMEND_CLICK_ENTRY, entry);
        editor.putString(KEY_RECOMMEND_CLICK_TYPE, type);
        editor.putBoolean(KEY_HASBIGIMAGE, hasBigImage);
        editor.putLong(KEY_IMAGE_ID, imageId);
        editor.putBoolean(KEY_HASAD, showAd);
        editor.apply();
    }

    /**
     * Defaults to true; saveRecommendClick writes showAd under this key.
     */
    public static boolean hasAd(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(KEY_HASAD, true);
    }

    public static boolean hasBigImage(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(KEY_HASBIGIMAGE, false);
    }

    public static long getRecommendClickTime(Context context) {
        return getPrefs(context, PREF_FILE).getLong(KEY_RECOMMEND_CLICK_TIME, 0L);
    }

    public static int getRecommendClickSid(Context context) {
        return getPrefs(context, PREF_FILE).getInt(KEY_RECOMMEND_CLICK_SID, 0);
    }

    public static String getRecommendClickPkg(Context context) {
        return getPrefs(context, PREF_FILE).getString(KEY_RECOMMEND_CLICK_PKG, "");
    }

    public static String getRecommendClickLogid(Context context) {
        return getPrefs(context, PREF_FILE).getString(KEY_RECOMMEND_CLICK_LOGID, "");
    }

    public static long getRecommendClickId(Context context) {
        return getPrefs(context, PREF_FILE).getLong(KEY_RECOMMEND_CLICK_ID, 0L);
    }

    public static int getRecommendClickIndex(Context context) {
        return getPrefs(context, PREF_FILE).getInt(KEY_RECOMMEND_CLICK_INDEX, -1);
    }

    /**
     * Returns -1 when no count has been stored for the sid.
     */
    public static int getDatapipeCount(Context context, int sid) {
        return getPrefs(context, PREF_FILE).getInt(KEY_DATAPIPE_COUNT + sid, -1);
    }

    public static void setNewUserProtectTime(Context context, int sid, int value) {
        getPrefs(context, PREF_FILE).edit().putInt(KEY_NEW_USER_PROTECT_TIME + sid, value).apply();
    }

    /**
     * Defaults to 6 for a sid with no stored value.
     */
    public static int getNewUserProtectTime(Context context, int sid) {
        return getPrefs(context, PREF_FILE).getInt(KEY_NEW_USER_PROTECT_TIME + sid, 6);
    }
    public static void setProtectTimestamp(Context context, int sid, long value) {
        getPrefs(context, PREF_FILE).edit().putLong(KEY_PROTECT_TIMESTAMP + sid, value).apply();
    }

    /**
     * Returns -1 when no protect timestamp has been stored for the sid.
     */
    public static long getProtectTimestamp(Context context, int sid) {
        return getPrefs(context, PREF_FILE).getLong(KEY_PROTECT_TIMESTAMP + sid, -1L);
    }

    public static void setDatapipeCount(Context context, int sid, int count) {
        getPrefs(context, PREF_FILE).edit().putInt(KEY_DATAPIPE_COUNT + sid, count).apply();
    }

    /**
     * Defaults to 1 for a sid with no stored type.
     */
    public static int getShowType(Context context, int sid) {
        return getPrefs(context, PREF_FILE).getInt(KEY_SHOWTYPE + sid, 1);
    }

    public static void setShowType(Context context, int sid, int type) {
        getPrefs(context, PREF_FILE).edit().putInt(KEY_SHOWTYPE + sid, type).apply();
    }

    public static String getRecommendClickEntry(Context context) {
        return getPrefs(context, PREF_FILE).getString(KEY_RECOMMEND_CLICK_ENTRY, "");
    }

    public static String getRecommendClickType(Context context) {
        return getPrefs(context, PREF_FILE).getString(KEY_RECOMMEND_CLICK_TYPE, "");
    }

    public static long getImageId(Context context) {
        return getPrefs(context, PREF_FILE).getLong(KEY_IMAGE_ID, 0L);
    }

    public static void setShowLocalDetail(Context context, boolean b) {
        getPrefs(context, PREF_FILE).edit().putBoolean(KEY_SHOW_LOCAL_DETAIL, b).apply();
    }

    /**
     * Defaults to true, while the card variant below defaults to false.
     */
    public static boolean isShowLocalDetail(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(KEY_SHOW_LOCAL_DETAIL, true);
    }

    public static void setShowCardLocalDetail(Context context, boolean b) {
        getPrefs(context, PREF_FILE).edit().putBoolean(KEY_SHOW_CARD_LOCAL_DETAIL, b).apply();
    }

    public static boolean isShowCardLocalDetail(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(KEY_SHOW_CARD_LOCAL_DETAIL, false);
    }

    /**
     * Same key scheme as the launcher flag: sid, package, then "_sdkapi"; -1 means never stored.
     */
    public static int getSdkApi(Context context, int sid, String pkg) {
        return getPrefs(context, PREF_FILE).getInt(sid + pkg + "_sdkapi", -1);
    }

    public static void setSdkApi(Context context, int sid, String pkg, int apiNew) {
        // commit writes to disk synchronously on the calling thread and returns a success flag,
        // which is dropped here.
        getPrefs(context, PREF_FILE).edit().putInt(sid + pkg + "_sdkapi", apiNew).commit();
    }


    private static final String CONF_TIME = "conf_time";

    /**
     * The boxed Long is unboxed by putLong, so passing null throws NullPointerException.
     */
    public static void setConfTime(Long confTime) {
        getPrefs(null, PREF_FILE).edit().putLong(CONF_TIME, confTime).apply();
    }

    /**
     * The long from getLong is boxed on return; defaults to 0.
     */
    public static Long getConfTime() {
        return getPrefs(null, PREF_FILE).getLong(CONF_TIME, 0);
    }

    private static final String LAST_VERSION = "last_version";

    public static void setLastVersion(int verless) {
        getPrefs(null, PREF_FILE).edit().putInt(LAST_VERSION, verless).apply();
    }

    public static int getLastVersion() {
        return getPrefs(null, PREF_FILE).getInt(LAST_VERSION, 0);
    }

    private static final String LAST_PULL_TIME = "last_pull_time";

    public static void setLastPullTime(long pulltime) {
        getPrefs(null, PREF_FILE).edit().putLong(LAST_PULL_TIME, pulltime).apply();
    }

    public static long getLastPullTime() {
        return getPrefs(null, PREF_FILE).getLong(LAST_PULL_TIME, 0);
    }

    private static final String PKG_TIME = "pkg_time";

    public static void setPkgTime(Long pkgTime) {
        getPrefs(null, PREF_FILE).edit().putLong(PKG_TIME, pkgTime).apply();
    }

    public static Long getPkgTime() {
        return getPrefs(null, PREF_FILE).getLong(PKG_TIME, 0);
    }

    //切量开关
    private static final String INNER_SWITCH = "inner_switch";

    /**
     * The Boolean is unboxed by putBoolean, so null throws NullPointerException; the same applies
     * to the three other switch setters below.
     */
    public static void setInnerSwitch(Context context, Boolean switchData) {
        getPrefs(context, PREF_FILE).edit().putBoolean(INNER_SWITCH, switchData).apply();
    }

    public static Boolean getInnerSwitch(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(INNER_SWITCH, false);
    }

    private static final String INNER_ORG_SWITCH = "inner_org_switch";

    public static void setInnerOrgSwitch(Context context, Boolean switchData) {
        getPrefs(context, PREF_FILE).edit().putBoolean(INNER_ORG_SWITCH, switchData).apply();
    }

    public static Boolean getInnerOrgSwitch(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(INNER_ORG_SWITCH, false);
    }

    private static final String INNER_NEW_SWITCH = "inner_new_switch";

    public static void setInnerNewSwitch(Context context, Boolean switchData) {
        getPrefs(context, PREF_FILE).edit().putBoolean(INNER_NEW_SWITCH, switchData).apply();
    }

    public static Boolean getInnerNewSwitch(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(INNER_NEW_SWITCH, false);
    }

    private static final String INNER_NEW_ORG_SWITCH = "inner_new_org_switch";

    public static void setInnerNewOrgSwitch(Context context, Boolean switchData) {
        getPrefs(context, PREF_FILE).edit().putBoolean(INNER_NEW_ORG_SWITCH, switchData).apply();
    }

    public static Boolean getInnerNewOrgSwitch(Context context) {
        return getPrefs(context, PREF_FILE).getBoolean(INNER_NEW_ORG_SWITCH, false);
    }

    //切量保护期
    private static final String INNER_PRO_TIME = "inner_pro_time";

    public static void setInnerProTime(Context context, int proTime) {
        getPrefs(context, PREF_FILE).edit().putInt(INNER_PRO_TIME, proTime).apply();
    }

    /**
     * Defaults to 12 when no value has been stored; the org variant has the same default.
     */
    public static int getInnerProTime(Context context) {
        return getPrefs(context, PREF_FILE).getInt(INNER_PRO_TIME, 12);
    }

    private static final String INNER_ORG_PRO_TIME = "inner_org_pro_time";

    public static void setInnerOrgProTime(Context context, int proTime) {
        getPrefs(context, PREF_FILE).edit().putInt(INNER_ORG_PRO_TIME, proTime).apply();
    }

    public static int getInnerOrgProTime(Context context) {
        return getPrefs(context, PREF_FILE).getInt(INNER_ORG_PRO_TIME, 12);
    }

    //切量数量
    private static final String INNER_SHOW_LIMIT = "inner_show_limit";

    public static void setInnerShowLimit(Context context, int inner_show_limit) {
        getPrefs(context, PREF_FILE).edit().putInt(INNER_SHOW_LIMIT, inner_show_limit).apply();
    }

    /**
     * Defaults to 3, matching the default of getShowCount.
     */
    public static int getInnerShowLimit(Context context) {
        return getPrefs(context, PREF_FILE).getInt(INNER_SHOW_LIMIT, 3);
    }

    private static final String INNER_ORG_SHOW_LIMIT = "inner_org_show_limit";

    public static void setInnerOrgShowLimit(Context context, int inner_org_show_limit) {
        getPrefs(context, PREF_FILE).edit().putInt(INNER_ORG_SHOW_LIMIT, inner_org_show_limit).apply();
    }

    public static int getInnerOrgShowLimit(Context context) {
        return getPrefs(context, PREF_FILE).getInt(INNER_ORG_SHOW_LIMIT, 3);
    }

    private static final String INNER_INTERVAL = "inner_interval_minute";

    //分钟数
    public static void setInnerIntervalMinute(Context context, int innner_interval) {
        getPrefs(context, PREF_FILE).edit().putInt(INNER_INTERVAL, innner_interval).apply();
    }

    /**
     * Defaults to 360 minutes, which is 6 hours.
     */
    public static int getInnerIntervalMinute(Context context) {
        return getPrefs(context, PREF_FILE).getInt(INNER_INTERVAL, 360);
    }

    //分钟数
    private static final String INNER_ORG_INTERVAL = "inner_org_interval_minute";

    //分钟数
    public static void setInnerOrgIntervalMinute(Context context, int innner_interval) {
        getPrefs(context, PREF_FILE).edit().putInt(INNER_ORG_INTERVAL, innner_interval).apply();
    }

    public static int getInnerOrgIntervalMinute(Context context) {
        return getPrefs(context, PREF_FILE).getInt(INNER_ORG_INTERVAL, 360);
    }
    //最近一次展示切量时间
    private static final String FS_USER_DIV_T = "fs_user_div_t";
    public static void setFsUserDivTime(Context context, long time) {
        getPrefs(context, PREF_FILE).edit().putLong(FS_USER_DIV_T, time).apply();
    }

    /**
     * Returns Long.MAX_VALUE when unset, so "now minus this value" comes out negative until a real
     * time is stored.
     */
    public static long getFsUserDivTime(Context context) {
        return getPrefs(context, PREF_FILE).getLong(FS_USER_DIV_T, Long.MAX_VALUE);
    }

    private final static String INNER_SHOW_COUNT = "inner_show_count";

    /**
     * Defaults to 0; setInnerShowCount overwrites it, and nothing here increments it.
     */
    public static int getInnerShowCount(Context context) {
        return getPrefs(context, PREF_FILE).getInt(INNER_SHOW_COUNT, 0);
    }

    public static void setInnerShowCount(Context context, int count) {
        getPrefs(context, PREF_FILE).edit().putInt(INNER_SHOW_COUNT, count).apply();
    }

    private static final String INNER_POP_BEGIN = "inner_pop_begin";

    public static long getInnerPopBegin(Context context) {
        return getPrefs(context, PREF_FILE).getLong(INNER_POP_BEGIN, 0L);
    }

    /**
     * Stamps the current wall-clock time in milliseconds rather than taking a time from the
     * caller.
     */
    public static void markInnerPopBegin(Context context) {
        getPrefs(context, PREF_FILE).edit().putLong(INNER_POP_BEGIN, System.currentTimeMillis()).apply();
    }

    private static final String INNER_SHOW_TIME = "inner_show_time";

    public static long getInnerShowTime(Context context) {
        return getPrefs(context, PREF_FILE).getLong(INNER_SHOW_TIME, 0L);
    }

    /**
     * Like markInnerPopBegin, records System.currentTimeMillis() at the moment of the call.
     */
    public static void markInnerShowTime(Context context) {
        getPrefs(context, PREF_FILE).edit().putLong(INNER_SHOW_TIME, System.currentTimeMillis()).apply();
    }
}
