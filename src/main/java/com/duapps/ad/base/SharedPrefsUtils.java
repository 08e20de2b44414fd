/*
 * Keeps the ad-loading code's settings, timestamps and counters in one key-value file, reached
 * through a lazily created singleton whose preferences object is obtained once from
 * MultiProcessPreferences under the name _toolbox_prefs. Most getter/setter pairs build a key from
 * a fixed prefix plus a slot id, type or url, and fall back to a built-in default when the key was
 * never written; settings stored in minutes are turned into milliseconds on read. Two throttles
 * share the file: a five-minute window capped at 60 counted events per key (isPullEnable with
 * resetPullTimes), and a 24-hour window allowing two reports per prefix. Callers must go through
 * getInstance, and all instance methods reach storage via getSharedPreferences, while the static
 * getAvocWaitTime opens the file directly through a Context.
 */
package com.duapps.ad.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.daldato.c.prefs.MultiProcessPreferences;
import com.duapps.ad2.PkgInfo;
import com.duapps.ad.coin.CoinManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONStringer;

/**
 * Keeps no copy of any setting in its own fields; each call reads from or writes to the store, so
 * a value written between two reads is seen by the second read as far as the store makes it
 * visible.
 */
public class SharedPrefsUtils {

    private static final String TAG = "SharedPrefsUtils";

    /**
     * The same name is passed to MultiProcessPreferences in getSharedPreferences and to
     * Context.getSharedPreferences in getAvocWaitTime, so both paths address one file name.
     */
    private static final String PREFS_FILE = "_toolbox_prefs";
    private static final String KEY_PREPARSE_CACHE_TIME_OUT = "tts_cache_time";
    private static final String KEY_LOG_PRIORITY = "log_priotity";
    /**
     * Used in two key shapes: "priotity_" + duType for the '#'-separated priority list, and
     * "priotity_server" + duType + PULL_TIME for the data pull timestamps, so the two never share
     * a key.
     */
    private static final String KEY_PRIOTITY = "priotity_";
    /**
     * Combined with KEY_CLIENT or KEY_SERVER to give the two keys "ls_priotity_client" and
     * "ls_priotity_server".
     */
    private static final String KEY_PRIORITY_LS_PULL = "ls_priotity_";
    private static final String KEY_PRITATOR = "pritator_";
    /**
     * Per-slot prefixes end in an underscore and get the slot id appended, so slot 5 reads "dl_5";
     * the same prefixes are reused by the report throttle with "rpt_c"/"rpt_t", which cannot clash
     * because those suffixes are not numbers.
     */
    private static final String KEY_DL = "dl_";
    private static final String KEY_DLH = "dlh_";
    private static final String KEY_FB = "fb_";
    private static final String KEY_FB1 = "fb1_";
    private static final String KEY_OG = "og_";
    private static final String KEY_EXG = "k_exg";
    private static final String KEY_IM = "im_";
    private static final String KEY_MP = "mp_";
    private static final String KEY_BY_COIN_FAILED_AGAIN_NEW = "key_by_coin_failed_again_new";
    private static final String KEY_BY_COIN_SUCC_NEW = "key_by_coin_succ_new";
    private static final String KEY_BY_PLAY_FAILED_AGAIN_NEW = "key_by_play_failed_again_new";
    private static final String KEY_BY_PLAY_SUCC_NEW = "key_by_play_succ_new";
    private static final String KEY_ANIM = "anim";
    private static final String KEY_LAST_BY_COIN_TIME_NEW = "key_last_by_coin_time_new";
    private static final String KEY_LAST_BY_PLAY_TIME_NEW = "key_last_by_play_time_new";
    private static final String KEY_QUERY_FAILED_AGAIN = "key_query_failed_again";
    private static final String KEY_QUERY_SUCC = "key_query_succ";
    private static final String KEY_INCREASE_FAILED_AGAIN = "key_increase_failed_again";
    private static final String KEY_INCREASE_SUCC = "key_increase_succ";
    private static final String KEY_LAST_INCREASE_TIME = "key_last_increase_time";
    private static final String KEY_LOCAL_COIN = "local_coin";
    private static final String KEY_LAST_QUERY_TIME = "key_last_query_time";
    private static final String KEY_LAST_REFRESH_COIN = "last_refresh_coin";
    private static final String KEY_AM = "am_";
    private static final String KEY_AM1 = "am1_";
    private static final String KEY_AMB = "amb_";
    private static final String KEY_AM1_CONTENT_URL = "am1_content_";
    private static final String KEY_AM_CONTENT_URL = "am_content_";
    private static final String KEY_ADX_CONTENT_URL = "adx_content_";
    // load manage
    private static final String KEY_LOAD_FREQUENTLY = "load_frequently_times";
    private static final String KEY_FILL_FREQUENTLY = "fill_frequently_times";
    private static final String KEY_ADS_LOAD_FREQUENTLY = "ads_load_frequently_times";
    // End load manage
    private static final String KEY_SERVER = "server";
    private static final String KEY_CLIENT = "client";
    private static final String KEY_ALLOW_CHARLES = "k_allow_charles";
    private static final String KEY_ALLOW_TCPDUMP = "k_allow_tcpdump";
    /**
     * The url is appended verbatim, so every distinct url string gets its own timestamp entry.
     */
    private static final String KEY_LAST_MODIFIED = "last_modified_";
    /**
     * Appended to a throttle key to hold the start of its current window, while the bare key holds
     * the event count; for example "load_frequently_times" and "load_frequently_times_pull_time".
     */
    private static final String PULL_TIME = "_pull_time";
    // Uid
    private static final String KEY_ACCOUNT = "atocken";
    private static final String KEY_UNIQUE_UID = "unique_uid";
    // TrigglePreP
    private static final String KEY_TRIGGER_PRECLICK = "trigger_pre_click";

    private static final String KEY_FACEBOOK_CACHE_TIME = "key_fb_ct";

    private static final String KEY_MOPUBBANER_CACHE_TIME = "key_mpb_ct";

    private static final String KEY_PRITATOR_CACHE_TIME = "key_pritator_ct";

    private final static String KEY_USER_FIRST_START_TIME = "key_user_fs_time";
    /**
     * Every per-slot wait-time default in this class is 2000, so a slot that was never configured
     * gets the same value whichever getter reads it.
     */
    private static final int KEY_DEFAULT_IM_TIME = 2000;
    private static final int KEY_DEFAULT_MOPUB_TIME = 2000;
    private static final int KEY_DEFAULT_TB_TIME = 2000;
    private static final String KEY_TBW = "tbw_";
    private static final String KEY_AMIS = "amis_";
    private static final int KEY_DEFAULT_AMIS_TIME = 2000;
    private static final String KEY_FBIS = "fbis_";
    private static final int KEY_DEFAULT_FBIS_TIME = 2000;
    private static final int KEY_DEFAULT_DLH_TIME = 2000;
    private static final int KEY_DEFAULT_DL_TIME = 2000;
    /**
     * A default of 0 minutes makes getTriggerPreParsePullIntervalTime return 0 ms until a value is
     * written.
     */
    private static final int KEY_DEFAULT_TCPP_TIME = 0;
    /**
     * A count, not a time: isPullEnable refuses once the count in a live five-minute window
     * reaches 60.
     */
    private static final int MAX_PULL_TIME = 60;
    /**
     * Minutes; getPrioTime turns this default of 360 into 21,600,000 ms, that is six hours.
     */
    private static final int PULL_INTERVAL_TIME = 360;
    private static final String KEY_PRI_TIME = "key_pri_time";
    private static final String KEY_FBID_SETTING = "key_fbid_set";
    private static final String KEY_FB1ID_SETTING = "key_fb1id_set";
    private static final String KEY_TCPP_CAHCHE_TIME = "key_tcpp_cache_time";
    private static final String KEY_TCPP_LS_PULL = "ls_tcpp";
    private static final String KEY_TCPP_PULL_INTERVAL_TIME = "key_tcpp_pull_interval_time";
    private static final String KEY_INMOBI_ID = "imid";
    private static final String KEY_ALLOW_SIMULATOR = "k_allow_simulator";
    private static final String KEY_ITWD = "itwd";
    private static final String KEY_ITWDP = "itwdp";
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, the length of one report window for isFB1ReportEnable.
     */
    public static final long DEFAULT_FB1_TIME_INTEVAL = 1000 * 60 * 60 * 24;
    private static final String KEY_FB1_REPROT_TIME = "fb1_rpt_t";
    private static final String KEY_FB1_REPORT_COUNT = "fb1_rpt_c";
    /**
     * At most two reports pass isFB1ReportEnable inside one 24-hour window.
     */
    public static final int DEFAULT_FB1_REPROT_COUNT = 2;
    /**
     * Suffix for a report counter; isReportEnable prefixes it, giving keys such as "fb_rpt_c".
     */
    private static final String KEY_REPORT_COUNT = "rpt_c";
    /**
     * Suffix for the start time of a report window, giving keys such as "am_rpt_t".
     */
    private static final String KEY_REPROT_TIME = "rpt_t";
    private static final String KEY_AM_ISREFRESH = "ad_isRefresh";
    private static final String KEY_LOCATION = "k_location";
    private static final String KEY_TB = "tb_";

    private static final String KEY_PK_DL_DLH_REQUEST = "dl_dlh_pk";
    private static final String KEY_MPB = "mpb_";

    private static final String KEY_CMB = "cmb_";
    private static final String KEY_ADX = "adx_";
    private static final String KEY_OL = "ol_";
    private static final int KEY_DEFAULT_OL_TIME = 2000;
    private static final String KEY_AVOC = "avoc_";
    private static final int KEY_DEFAULT_AVOC_TIME = 2000;
    private static final String KEY_PRIORITY_BROWSERS = "key_priority_browsers";
    private static final String KEY_ISSUS = "k_isSus";
    private static final String KEY_TCPP_SID = "key_tcpp_sid";
    private static final String PREF_KEY_CACHE_SIZE = "cache_size";
    /**
     * Sits between slot id and index, so slot 3, index 1 becomes the key "3_key_f_context_1".
     */
    private static final String FB_ADS_SOURCE_CONTEXT = "_key_f_context_";

    /**
     * Report cap used by isReportEnable for the fb_, am_ and am1_ prefixes.
     */
    public static final int DEFAULT_REPROT_COUNT = 2;
    /**
     * 86,400,000 ms: the 24-hour window after which isReportEnable restarts its count.
     */
    public static final long DEFAULT_TIME_INTEVAL = 1000 * 60 * 60 * 24;
    /**
     * 1000 * 60 * 5 = 300,000 ms, the length of one throttle window in isPullEnable and
     * resetPullTimes.
     */
    private static final long EFFECT_PERIOD_TIME = 1000 * 60 * 5;
    /**
     * Upper bound applied in setFBCacheSizeBySid; lower values, including negatives, are stored
     * unchanged.
     */
    private static final int MAX_CACHE_SIZE = 5;
    /**
     * Cache-time defaults are in minutes and multiplied by 60000L on read: 5 gives 300,000 ms, 15
     * gives 900,000 ms and 60 gives 3,600,000 ms.
     */
    private static final int DEFAULT_MOPUBBANER_CACHE_TIME = 5;
    private static final int DEFAULT_PRITATOR_CACHE_TIME = 15;
    private static final int DEFAULT_FACEBOOK_CACHE_TIME = 60;

    /**
     * 1440 minutes, which getTcppCacheTime returns as 86,400,000 ms.
     */
    public static final int DEFAULT_TCPP_CACHE_TIME = 1440;
    private static final String KEY_TCPP_TCTP_TIME = "tcppTctp";
    // InvokeDownload KEY Start
    private static final String KEY_INVOKE_DOWNLOAD_PULL_SWITH = "s_i_d_p";
    private static final String KEY_INVOKE_DOWNLOAD_TCPP_SWITH = "s_i_d_t";
    private static final String KEY_INVOKE_INSTALL_PULL_SWITH = "s_i_i_p";
    private static final String KEY_INVOKE_INSTALL_TCPP_SWITH = "s_i_i_t";
    private static final String KEY_FAKE_INSTALLER = "key_fbfi";
    // End InvokeDownload

    private static final String FBC = "fbc";

    /**
     * Created once by getInstance and then shared by every caller in the process.
     */
    private static SharedPrefsUtils sInstance = null;
    /**
     * Null until the first getSharedPreferences call; set once under the class lock and reused
     * afterwards.
     */
    private SharedPreferences mPreferences;
    /**
     * The application context is kept rather than the caller's, so the singleton holds no
     * reference to a short-lived component.
     */
    private Context mAppContext;
    private static final int KEY_DEFAULT_MPB_TIME = 2000;
    private static final int KEY_DEFAULT_TBW_TIME = 2000;
    private static final int KEY_DEFAULT_BZ_TIME = 2000;
    private static final int KEY_DEFAULT_CMB_TIME = 2000;
    private static final int KEY_DEFAULT_PRITATOR_TIME = 2000;
    private static final int KEY_DEFAULT_ADX_TIME = 2000;
    private static final String KEY_BZ = "bz_";
    private static final int KEY_DEFAULT_OG_TIME = 2000;
    private static final int KEY_DEFAULT_AM_TIME = 2000;
    private static final int KEY_DEFAULT_AMB_TIME = 2000;
    private static final int KEY_DEFAULT_AM1_TIME = 2000;
    /**
     * An instance field rather than a constant: 86,400,000 ms, returned by getPreparseCacheTimeout
     * when nothing is stored.
     */
    public final long PREPARSE_CACHE_TIMEOUT_DEFAULT_MS = 1000 * 60 * 60 * 24;

    /**
     * The context must be non-null, since getApplicationContext is called on it at once.
     */
    private SharedPrefsUtils(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation under the class lock: only the first caller's context is used, and
     * later calls return the same instance whatever context they pass.
     */
    public static SharedPrefsUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SharedPrefsUtils.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefsUtils(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the store on first use instead of in the constructor, with the same lock and double
     * check as getInstance, so all accessors share one preferences object.
     */
    private SharedPreferences getSharedPreferences() {
        if (mPreferences == null) {
            synchronized (SharedPrefsUtils.class) {
                if (mPreferences == null) {
                    mPreferences = MultiProcessPreferences.getInstance(mAppContext, PREFS_FILE);
                }
            }
        }
        return mPreferences;
    }

    /**
     * Stores a timestamp per url; getLastModified returns 0 for a url never stored.
     */
    public void setLastModified(String url, long lastModified) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        String key = KEY_LAST_MODIFIED + url;
        editor.putLong(key, lastModified);
        SharedPreferencesCompat.apply(editor);
    }

    public long getLastModified(String url) {
        return getSharedPreferences().getLong(KEY_LAST_MODIFIED + url, 0);
    }

    /**
     * Writes through setInt; the matching getter returns 2000 until this is called for the slot.
     */
    public void setDLWaitTime(int slotId, int waitTime) {
        String key = KEY_DL + slotId;
        setInt(key, waitTime);
    }

    public int getDLWaitTime(int slotId) {
        String key = KEY_DL + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_DL_TIME);
    }

    public void setFBWaitTime(int slotId, int waitTime) {
        setInt(KEY_FB + slotId, waitTime);
    }

    /**
     * Falls back to KEY_DEFAULT_TB_TIME rather than a constant of its own; its value is 2000 like
     * the other wait-time defaults.
     */
    public int getFBWaitTime(int slotId) {
        String key = KEY_FB + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_TB_TIME);
    }

    /**
     * Unlike the other string setters here, no empty check is made, so an empty value overwrites
     * what was stored.
     */
    public void setEXG(String exg) {
        getSharedPreferences().edit().putString(KEY_EXG, exg).apply();
    }

    public String getEXG() {
        // Returns the empty string when nothing was stored.
        return getSharedPreferences().getString(KEY_EXG, "");
    }

    public void setIMWaitTime(int slotId, int waitTime) {
        String key = KEY_IM + slotId;
        setInt(key, waitTime);
    }

    public int getIMWaitTime(int slotId) {
        String key = KEY_IM + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_IM_TIME);
    }

    public void setAMWaitTime(int slotId, int waitTime) {
        String key = KEY_AM + slotId;
        setInt(key, waitTime);
    }

    public int getAMWaitTime(int slotId) {
        String key = KEY_AM + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_AM_TIME);
    }

    public void setAM1WaitTime(int slotId, int waitTime) {
        String key = KEY_AM1 + slotId;
        setInt(key, waitTime);
    }

    public int getAM1WaitTime(int slotId) {
        String key = KEY_AM1 + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_AM1_TIME);
    }

    public void setOLWaitTime(int slotId, int waitTime) {
        String key = KEY_OL + slotId;
        setInt(key, waitTime);
    }

    public int getOLWaitTime(int slotId) {
        String key = KEY_OL + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_OL_TIME);
    }

    public void setDLHWaitTime(int slotId, int waitTime) {
        String key = KEY_DLH + slotId;
        setInt(key, waitTime);
    }

    public int getDLHWaitTime(int slotId) {
        String key = KEY_DLH + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_DLH_TIME);
    }

    public void setAMISWaitTime(int slotId, int waitTime) {
        String key = KEY_AMIS + slotId;
        setInt(key, waitTime);
    }

    public int getAMISWaitTime(int slotId) {
        String key = KEY_AMIS + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_AMIS_TIME);
    }

    public void setMoPubWaitTime(int slotId, int waitTime) {
        String key = KEY_MP + slotId;
        setInt(key, waitTime);
    }

    public void setAMBWaitTime(int slotId, int waitTime) {
        String key = KEY_AMB + slotId;
        setInt(key, waitTime);
    }

    public int getMoPubWaitTime(int slotId) {
        String key = KEY_MP + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_MOPUB_TIME);
    }

    /**
     * The context argument is not used; the value comes from the singleton's store.
     */
    public int getAMBWaitTime(Context context, int slotId) {
        String key = KEY_AMB + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_AMB_TIME);
    }

    public void setBZWaitTime(int slotId, int waitTime) {
        String key = KEY_BZ + slotId;
        setInt(key, waitTime);
    }

    public int getBZWaitTime(int slotId) {
        String key = KEY_BZ + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_BZ_TIME);
    }

    public void setCMBWaitTime(int slotId, int waitTime) {
        String key = KEY_CMB + slotId;
        setInt(key, waitTime);
    }

    public int getCMBWaitTime(int slotId) {
        String key = KEY_CMB + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_CMB_TIME);
    }

    public void setADXWaitTime(int slotId, int waitTime) {
        String key = KEY_ADX + slotId;
        setInt(key, waitTime);
    }

    public int getADXWaitTime(int slotId) {
        String key = KEY_ADX + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_ADX_TIME);
    }

    public void setOguryWaitTime(int slotId, int waitTime) {
        String key = KEY_OG + slotId;
        setInt(key, waitTime);
    }

    public int getOguryWaitTime(int slotId) {
        String key = KEY_OG + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_OG_TIME);
    }

    public void setFBISWaitTime(int slotId, int waitTime) {
        String key = KEY_FBIS + slotId;
        setInt(key, waitTime);
    }

    public int getFBISWaitTime(int slotId) {
        String key = KEY_FBIS + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_FBIS_TIME);
    }

    /**
     * Shared helper for every int setting; writes a single key through
     * SharedPreferencesCompat.apply.
     */
    private void setInt(String waitTimeKey, int waitTime) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(waitTimeKey, waitTime);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Stamps the current time, while resetPriorityServerPullTime stores whatever time the caller
     * passes; both getters return 0 until written.
     */
    public void resetPriorityClientPullTime() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(SharedPrefsUtils.KEY_PRIORITY_LS_PULL + SharedPrefsUtils.KEY_CLIENT,
                System.currentTimeMillis());
        SharedPreferencesCompat.apply(editor);
    }

    public long getPriorityClientPullTime() {
        return getSharedPreferences().getLong(
                SharedPrefsUtils.KEY_PRIORITY_LS_PULL + SharedPrefsUtils.KEY_CLIENT, 0);
    }

    public void resetPriorityServerPullTime(long toResetTime) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(SharedPrefsUtils.KEY_PRIORITY_LS_PULL + SharedPrefsUtils.KEY_SERVER,
                toResetTime);
        SharedPreferencesCompat.apply(editor);
    }

    public long getPriorityLsServerTime() {
        return getSharedPreferences().getLong(
                SharedPrefsUtils.KEY_PRIORITY_LS_PULL + SharedPrefsUtils.KEY_SERVER, 0);
    }

    /**
     * For duType 3 the key read is "priotity_server3_pull_time"; the result is 0 when never set.
     */
    public long getDataLsServerTime(int duType) {
        return getPullTime(KEY_PRIOTITY + SharedPrefsUtils.KEY_SERVER + duType);
    }

    /**
     * Goes through setPullTime, which writes with commit rather than apply, unlike most setters in
     * this class.
     */
    public void setDataLsServerTime(int duType, long toResetTime) {
        setPullTime(KEY_PRIOTITY + SharedPrefsUtils.KEY_SERVER + duType, toResetTime);
    }

    // Stored under the same suffixed key that getPullTime reads
    private void setPullTime(String key, long time) {
        getSharedPreferences().edit().putLong(key + PULL_TIME, time).commit();
    }

    /**
     * The value is kept as one raw string; getPriority splits it on '#'.
     */
    public void setPriority(int duType, String priority) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        String key = KEY_PRIOTITY + duType;
        editor.putString(key, priority);
        SharedPreferencesCompat.apply(editor);
    }

    public String[] getPriority(int duType, String defaultValue) {
        String key = KEY_PRIOTITY + duType;
        // If nothing is stored and defaultValue is null, result is null and the split below throws
        // NullPointerException.
        String result = getSharedPreferences().getString(key, defaultValue);
        // String.split drops trailing empty pieces: "a#b#c" gives three entries, "a#b#" gives two,
        // and an empty string gives one empty entry.
        return result.split("#");
    }

    /**
     * 频率限制
     *
     * @param pref_key 根据 Key 来进行频率控制
     * @return 如果是 true 则可以拉取广告，否则不可以拉取
     */
    public boolean isPullEnable(String pref_key) {
        // Starts as allowed; only the branch inside a live window with a reached cap turns it off.
        boolean pull = true;
        long last_pull_time = getPullTime(pref_key);
        // A key with no window timestamp has never been counted, so it is allowed at once.
        if (last_pull_time == 0) {
            return true;
        } else {
            long current = System.currentTimeMillis();
            // Elapsed time since resetPullTimes last opened a window for this key.
            long offset = current - last_pull_time;
            // 5 min
            if (offset > EFFECT_PERIOD_TIME) {
                // 超过5分钟，可以拉取广告
                pull = true;
            } else {
                // Within a window the count decides: if the window opened at T and 60 events were
                // counted, every call until T + 300,000 ms returns false.
                int count = getPullTimes(pref_key);
                if (count >= MAX_PULL_TIME) {
                    // 不允许拉取广告
                    pull = false;
                }
            }
        }
        return pull;
    }

    /**
     * 检测load control 是否已经超过限制
     * 
     * @return true 表示正常线上状态，  FALSE表示load control
     */
    public boolean isLoadNormal() {
        // Checks the load counter; resetLoadNormal is the call that feeds it.
        return isPullEnable(KEY_LOAD_FREQUENTLY);
    }

    /**
     * 检测fill control 是否已经超过限制
     *
     * @return true 表示正常线上状态， FALSE 表示 fill control
     */
    public boolean isFillNormal() {
        // Checks the fill counter; resetFillNormal is the call that feeds it.
        return isPullEnable(KEY_FILL_FREQUENTLY);
    }

    /**
     * Records one fill event in the current window rather than clearing anything.
     */
    public void resetFillNormal() {
        resetPullTimes(KEY_FILL_FREQUENTLY);
    }

    /**
     * Records one load event in the current window rather than clearing anything.
     */
    public void resetLoadNormal() {
        resetPullTimes(KEY_LOAD_FREQUENTLY);
    }
    /**
     * 频率限制计数
     *
     * @param pref_key 根据 Key 来进行计数
     */
    public void resetPullTimes(String pref_key) {
        // A key never counted reads 0 here, so the elapsed time below is huge and the first call
        // always opens a new window.
        long last_pull_time = getPullTime(pref_key);
        int count = 0;
        long current = System.currentTimeMillis();
        long offset = current - last_pull_time;
        // Uses >= where isPullEnable uses >: at exactly 300,000 ms this method opens a new window,
        // while isPullEnable would still check the old count.
        if (offset >= EFFECT_PERIOD_TIME) {
            // 超过了5分钟，重置时间戳
            resetPullTime(pref_key);
            // 计数重置为1
            count = 1;
        } else {
            // Inside the window the stored count grows by one, e.g. 59 becomes 60, after which
            // isPullEnable refuses.
            count = getPullTimes(pref_key) + 1;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // The count is stored under the bare key; the window start lives under key + PULL_TIME.
        editor.putInt(pref_key, count);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Returns 0 for a key never counted.
     */
    private int getPullTimes(String pref_key) {
        int count = getSharedPreferences().getInt(pref_key, 0);
        return count;
    }

    /**
     * Marks now as the start of a new five-minute window for the key.
     */
    private void resetPullTime(String pref_key) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(pref_key + PULL_TIME, System.currentTimeMillis());
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Returns 0 when no window was ever opened, which isPullEnable treats as allowed.
     */
    private long getPullTime(String pref_key) {
        long time = getSharedPreferences().getLong(pref_key + PULL_TIME, 0);
        return time;
    }

    public void setLogPriority(int priority) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_LOG_PRIORITY, priority);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Returns 86,400,000 ms when unset; a stored negative value is raised to 0, so callers always
     * get a non-negative timeout.
     */
    public long getPreparseCacheTimeout() {
        long result = getSharedPreferences().getLong(KEY_PREPARSE_CACHE_TIME_OUT,
                PREPARSE_CACHE_TIMEOUT_DEFAULT_MS);
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    public void setPreparseCacheTimeout(long cacheTime) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_PREPARSE_CACHE_TIME_OUT, cacheTime);
        SharedPreferencesCompat.apply(editor);
    }

    public int getLogPriority() {
        // Defaults to Log.INFO when no level was stored.
        return getSharedPreferences().getInt(KEY_LOG_PRIORITY, Log.INFO);
    }

    /**
     * Empty or null ids are ignored, so the last stored id survives.
     */
    public void setInID(String id) {
        if (!TextUtils.isEmpty(id)) {
            getSharedPreferences().edit().putString(KEY_INMOBI_ID, id).apply();
        }
    }

    public String getInID() {
        // When nothing was stored, the fixed placeholder literal is returned instead of null or an
        // empty string.
        return getSharedPreferences().getString(KEY_INMOBI_ID, "YOUR_INMOBI_ID");
    }

    public void setTcppTctpTime(int time) {
        getSharedPreferences().edit().putInt(KEY_TCPP_TCTP_TIME, time).apply();
    }

    public int getTcppTctpTime() {
        // Returns 0 until setTcppTctpTime is called.
        int time = getSharedPreferences().getInt(KEY_TCPP_TCTP_TIME, 0);
        return time;
    }

    public void setTriggerPP(boolean trigger) {
        getSharedPreferences().edit().putBoolean(KEY_TRIGGER_PRECLICK, trigger).apply();
    }

    public boolean isTriggerPP() {
        // Defaults to true when the flag was never written.
        boolean result = getSharedPreferences().getBoolean(KEY_TRIGGER_PRECLICK, true);
        return result;
    }

    /**
     * A random id made on first use and kept from then on.
     */
    public synchronized String getUniqueUid() {
        String uid = getString(KEY_UNIQUE_UID, null);
        if (TextUtils.isEmpty(uid)) {
            uid = java.util.UUID.randomUUID().toString();
            setString(KEY_UNIQUE_UID, uid);
        }
        return uid;
    }

    public String getAccount() {
        // Null when no account was ever saved; that case decodes as zero bytes and gives an empty
        // string.
        String basedEncodeAccount = getSharedPreferences().getString(KEY_ACCOUNT, null);
        // Base64.decode throws IllegalArgumentException if the stored text is not valid Base64.
        byte[] decodeAccount = basedEncodeAccount == null ? new byte[0] : Base64.decode(
                basedEncodeAccount.getBytes(), Base64.DEFAULT);
        // Bytes are turned back into text with the platform default charset, matching getBytes()
        // in saveAccountAsBase64.
        return new String(decodeAccount);
    }

    public void saveAccountAsBase64(String account) {
        // A null or empty account is saved as the encoding of zero bytes, so getAccount later
        // returns an empty string.
        String basedEncodeAccount = TextUtils.isEmpty(account) ? Base64.encodeToString(
                new byte[0], Base64.DEFAULT) : Base64.encodeToString(account.getBytes(),
                Base64.DEFAULT);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_ACCOUNT, basedEncodeAccount);
        editor.apply();
    }

    public int getLocalCoin() {
        // 50 is returned until setLocalCoin stores a value.
        return getSharedPreferences().getInt(KEY_LOCAL_COIN, 50);
    }

    public void setLocalCoin(int coin) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_LOCAL_COIN, coin);
        editor.apply();
    }

    /**
     * Each of the four retry types has its own success flag; the default is true, so a type never
     * recorded counts as successful.
     */
    public boolean getResult(CoinManager.RETRY_TYPE retryType) {
        String key = KEY_QUERY_SUCC;
        // Switching on a null retryType throws NullPointerException; any value other than the four
        // cases returns true without reading storage.
        switch (retryType) {
            case Query:
                key = KEY_QUERY_SUCC;
                break;
            case Increase:
                key = KEY_INCREASE_SUCC;
                break;
            case ByCoinNew:
                key = KEY_BY_COIN_SUCC_NEW;
                break;
            case ByPlayNew:
                key = KEY_BY_PLAY_SUCC_NEW;
                break;
            default:
                return true;
        }
        return getSharedPreferences().getBoolean(key, true);
    }

    /**
     * Writes the success flag of one of the four retry types; any other type is ignored without
     * writing.
     */
    public void setResult(CoinManager.RETRY_TYPE retryType, boolean result) {
        String key = KEY_QUERY_SUCC;
        switch (retryType) {
            case Query:
                key = KEY_QUERY_SUCC;
                break;
            case Increase:
                key = KEY_INCREASE_SUCC;
                break;
            case ByCoinNew:
                key = KEY_BY_COIN_SUCC_NEW;
                break;
            case ByPlayNew:
                key = KEY_BY_PLAY_SUCC_NEW;
                break;
            default:
                return;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, result);
        editor.apply();
    }

    /**
     * Reads the failed-again flag for one of the four retry types, defaulting to false; any other
     * type returns false.
     */
    public boolean getAgainResult(CoinManager.RETRY_TYPE retryType) {
        String key = KEY_QUERY_FAILED_AGAIN;
        switch (retryType) {
            case Query:
                key = KEY_QUERY_FAILED_AGAIN;
                break;
            case Increase:
                key = KEY_INCREASE_FAILED_AGAIN;
                break;
            case ByCoinNew:
                key = KEY_BY_COIN_FAILED_AGAIN_NEW;
                break;
            case ByPlayNew:
                key = KEY_BY_PLAY_FAILED_AGAIN_NEW;
                break;
            default:
                return false;
        }
        return getSharedPreferences().getBoolean(key, false);
    }

    /**
     * Same key mapping as getAgainResult; any other retry type returns without writing.
     */
    public void setAgainResult(CoinManager.RETRY_TYPE retryType, boolean result) {
        String key = KEY_QUERY_FAILED_AGAIN;
        switch (retryType) {
            case Query:
                key = KEY_QUERY_FAILED_AGAIN;
                break;
            case Increase:
                key = KEY_INCREASE_FAILED_AGAIN;
                break;
            case ByCoinNew:
                key = KEY_BY_COIN_FAILED_AGAIN_NEW;
                break;
            case ByPlayNew:
                key = KEY_BY_PLAY_FAILED_AGAIN_NEW;
                break;
            default:
                return;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, result);
        editor.apply();
    }

    /**
     * Returns the stored time for one of the four retry types, or 0 when unset or for any other
     * type.
     */
    public long getLastTime(CoinManager.RETRY_TYPE retryType) {
        String key = KEY_LAST_QUERY_TIME;
        switch (retryType) {
            case Query:
                key = KEY_LAST_QUERY_TIME;
                break;
            case Increase:
                key = KEY_LAST_INCREASE_TIME;
                break;
            case ByCoinNew:
                key = KEY_LAST_BY_COIN_TIME_NEW;
                break;
            case ByPlayNew:
                key = KEY_LAST_BY_PLAY_TIME_NEW;
                break;
            default:
                return 0;
        }
        return getSharedPreferences().getLong(key, 0);
    }

    /**
     * Same key mapping as getLastTime; any other retry type returns without writing.
     */
    public void setLastTime(CoinManager.RETRY_TYPE retryType, long lastTime) {
        String key = KEY_LAST_QUERY_TIME;
        switch (retryType) {
            case Query:
                key = KEY_LAST_QUERY_TIME;
                break;
            case Increase:
                key = KEY_LAST_INCREASE_TIME;
                break;
            case ByCoinNew:
                key = KEY_LAST_BY_COIN_TIME_NEW;
                break;
            case ByPlayNew:
                key = KEY_LAST_BY_PLAY_TIME_NEW;
                break;
            default:
                return;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, lastTime);
        editor.apply();
    }

    /**
     * Returns 0 until setLastRefreshCoinTime stores a time.
     */
    public long getLastRefreshCoinTime() {
        return getSharedPreferences().getLong(KEY_LAST_REFRESH_COIN, 0);
    }

    public void setLastRefreshCoinTime(long time) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_LAST_REFRESH_COIN, time);
        editor.apply();
    }

    /**
     * Third throttle key with the same five-minute, 60-event rule as isLoadNormal and
     * isFillNormal.
     */
    public boolean isAdsLoadNormal() {
        return isPullEnable(KEY_ADS_LOAD_FREQUENTLY);
    }

    public void resetAdsLoadNormal() {
        resetPullTimes(KEY_ADS_LOAD_FREQUENTLY);
    }

    /**
     * Shares isReportEnable with the am_ and am1_ prefixes; each prefix keeps its own count and
     * window.
     */
    public boolean isFBReportEnable() {
        return isReportEnable(KEY_FB);
    }

    public boolean isAMReportEnable() {
        return isReportEnable(KEY_AM);
    }

    public boolean isAM1ReportEnable() {
        return isReportEnable(KEY_AM1);
    }

    /**
     * Checks and records in one call. For example: first call, the stored time is 0, so the window
     * restarts and the count becomes 1 (true); a second call within 24 hours sees 1 < 2 and makes
     * 2 (true); a third sees 2 and returns false until 24 hours after the first.
     */
    private boolean isReportEnable(String key) {
        boolean result = false;
        // The count is read before the window reset below, but the expired branch does not use it.
        int count = getReprotCount(key);
        long time = System.currentTimeMillis() - getReportTime(key);
        // Logs the count read before any change through LogHelper.
        LogHelper.d("TEST", key + "reprot count : " + count);
        if (time > DEFAULT_TIME_INTEVAL) {
            // Window start, count reset and increment are three separate writes; the increment
            // reads the count back from storage.
            resetReprotTime(key);
            resetReportCount(key);
            increaseReportCount(key);
            result = true;
        } else {
            if (time <= DEFAULT_TIME_INTEVAL && count < DEFAULT_REPROT_COUNT) {
                result = true;
                increaseReportCount(key);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Reads the current count and writes count + 1 under prefix + "rpt_c".
     */
    private void increaseReportCount(String prefix) {
        SharedPreferences shared = getSharedPreferences();
        SharedPreferences.Editor editor = shared.edit();
        int count = shared.getInt(prefix + KEY_REPORT_COUNT, 0);
        editor.putInt(prefix + KEY_REPORT_COUNT, count + 1);
        editor.apply();
    }

    /**
     * Sets the counter to 0 under prefix + "rpt_c".
     */
    private void resetReportCount(String prefix) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(prefix + KEY_REPORT_COUNT, 0);
        editor.apply();
    }

    /**
     * Returns 0 for a prefix with no reports yet.
     */
    private int getReprotCount(String prefix) {
        return getSharedPreferences().getInt(prefix + KEY_REPORT_COUNT, 0);
    }

    /**
     * Starts a new 24-hour window at the current time.
     */
    private void resetReprotTime(String prefix) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(prefix + KEY_REPROT_TIME, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Returns 0 before any report, which makes the first isReportEnable call restart the window.
     */
    private long getReportTime(String prefix) {
        return getSharedPreferences().getLong(prefix + KEY_REPROT_TIME, 0);
    }

    public void setIsRefresh(boolean isRefresh) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_AM_ISREFRESH, isRefresh);
        editor.apply();
    }

    public boolean getIsRefresh() {
        // Defaults to false; the overload taking a Context reads the same key.
        return getSharedPreferences().getBoolean(KEY_AM_ISREFRESH, false);
    }

    public void setTBWWaitTime(int slotId, int waitTime) {
        String key = KEY_TBW + slotId;
        setInt(key, waitTime);
    }

    public int getTBWWaitTime(int slotId) {
        String key = KEY_TBW + slotId;
        // Defaults to 2000 like the other per-slot wait times.
        return getSharedPreferences().getInt(key, KEY_DEFAULT_TBW_TIME);
    }

    /**
     * Stored in minutes; getPrioTime scales it to milliseconds.
     */
    public void setPrioTime(int prioTime) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_PRI_TIME, prioTime);
        editor.apply();
    }

    public long getPrioTime() {
        int prioTime = getSharedPreferences().getInt(KEY_PRI_TIME, PULL_INTERVAL_TIME);
        // 60000L makes the product a long, so large minute values do not overflow int: 360 becomes
        // 21,600,000 ms.
        return prioTime * 60000L;
    }

    public void setFbIDsBySid(int SlotId, List<String> fbidsList) {
        // A null or empty list is ignored, so the ids stored earlier for the slot stay in place.
        if (fbidsList == null || fbidsList.size() == 0)
            return;
        try {
            // The ids are written as one JSON array string, e.g. ["a","b"].
            JSONStringer jsonObj = new JSONStringer().array();
            for (String fbid : fbidsList) {
                jsonObj.value(fbid);
            }
            jsonObj.endArray();
            String key = KEY_FBID_SETTING + SlotId;
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(key, jsonObj.toString());
            editor.apply();
        } catch (Exception e) {
        }
    }

    public List<String> getFbIdsBySid(int SlotId) {
        // Stays null when nothing was stored or parsing fails, so callers get null rather than an
        // empty list.
        List<String> fbIdList = null;
        String key = KEY_FBID_SETTING + SlotId;
        String fbIDString = getSharedPreferences().getString(key, "");
        if (!TextUtils.isEmpty(fbIDString)) {
            try {
                // Filled in a local list first, so a parse error partway through returns null
                // rather than a partial list.
                List<String> parsedList = new ArrayList<>();
                JSONArray fbIDJArray = new JSONArray(fbIDString);
                int length = fbIDJArray.length();
                for (int i = 0; i < length; i++) {
                    parsedList.add(fbIDJArray.getString(i));
                }
                fbIdList = parsedList;
            } catch (Exception e) {
            }
        }
        return fbIdList;
    }

    // 单位为分钟
    public void setTriggerPreParsePullIntervalTime(int intervalTime) {
        // Stored in minutes; getTriggerPreParsePullIntervalTime multiplies by 60000L.
        setInt(KEY_TCPP_PULL_INTERVAL_TIME, intervalTime);
    }

    public long getTriggerPreParsePullIntervalTime() {
        int result = getSharedPreferences().getInt(KEY_TCPP_PULL_INTERVAL_TIME,
                KEY_DEFAULT_TCPP_TIME);
        // 0 minutes by default, giving 0 ms; 30 stored minutes would give 1,800,000 ms.
        return result * 60000L;
    }

    /**
     * Stamps the current time under "ls_tcpp"; getTriggerPreParsePullTime returns 0 until this
     * runs.
     */
    public void resetTriggerPreParsePullTime() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_TCPP_LS_PULL, System.currentTimeMillis());
        SharedPreferencesCompat.apply(editor);
    }

    public long getTriggerPreParsePullTime() {
        return getSharedPreferences().getLong(KEY_TCPP_LS_PULL, 0);
    }

    public long getTcppCacheTime() {
        // The stored minutes, 1440 by default, are multiplied by 60000L, giving 86,400,000 ms when
        // unset.
        return getSharedPreferences().getInt(KEY_TCPP_CAHCHE_TIME, DEFAULT_TCPP_CACHE_TIME) * 60000L;
    }

    // 单位为分钟
    public void setTcppCacheTime(int tcppCacheTime) {
        setInt(KEY_TCPP_CAHCHE_TIME, tcppCacheTime);
    }

    public long getFirstStartTime() {
        // While unset, the current time is returned and not saved, so each call before
        // setFirstStartTime gives a new value.
        return getSharedPreferences().getLong(KEY_USER_FIRST_START_TIME, System.currentTimeMillis());
    }

    public void setFirstStartTime(long time) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_USER_FIRST_START_TIME, time);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * The context argument is not used; same result as getIsRefresh().
     */
    public boolean getIsRefresh(Context context) {
        return getSharedPreferences().getBoolean(KEY_AM_ISREFRESH, false);
    }

    public int getTBWaitTime(int slotId) {
        // The "tb_" prefix is separate from "tbw_", so these two wait times are stored
        // independently.
        String key = KEY_TB + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_TB_TIME);
    }

    public void setTBWaitTime(int slotId, int waitTime) {
        String key = KEY_TB + slotId;
        setInt(key, waitTime);
    }

    public void setAnimChannels(String channels) {

        LogHelper.d(TAG, "set channels ---> " + channels);

        // Empty or null input is skipped, leaving the previous channel string in place.
        if (!TextUtils.isEmpty(channels)) {
            // Each replace affects every occurrence, including inside longer words, so
            // "download#fb" is stored as "native#fb" and "downloads" as "natives".
            channels = channels.replace("download", "native").replace("taboola", "realTime");
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(KEY_ANIM, channels);
            SharedPreferencesCompat.apply(editor);
        }
    }

    public String[] getAnimChannels() {
        // When nothing was stored the split below yields one empty entry, not an empty array.
        String STROriginal = getSharedPreferences().getString(KEY_ANIM, "");
        LogHelper.d(TAG, "get channels ---> " + STROriginal);
        return STROriginal.split("#");
    }

    // mopub banner ads time management
    public void setMPBWaitTime(int slotId, int waitTime) {
        // Defaults to 2000 like the other per-slot wait times.
        String key = KEY_MPB + slotId;
        setInt(key, waitTime);
    }

    public int getMPBWaitTime(int slotId) {
        String key = KEY_MPB + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_MPB_TIME);
    }

    public void setPritaTorWaitTime(int slotId, int waitTime) {
        String key = KEY_PRITATOR + slotId;
        setInt(key, waitTime);
    }

    /**
     * Returns 2000 when the slot was never set.
     */
    public int getPritaTorWaitTime(int slotId) {
        String key = KEY_PRITATOR + slotId;
        return getSharedPreferences().getInt(key, KEY_DEFAULT_PRITATOR_TIME);
    }

    public boolean isAllowCharles() {
        // These three flags default to true when they were never written.
        return getBoolean(KEY_ALLOW_CHARLES, true);
    }

    public void setAllowCharles(boolean trigger) {
        setBoolean(KEY_ALLOW_CHARLES, trigger);
    }

    public boolean isAllowTcpdump() {
        return getBoolean(KEY_ALLOW_TCPDUMP, true);
    }

    public void setAllowTcpdump(boolean trigger) {
        setBoolean(KEY_ALLOW_TCPDUMP, trigger);
    }

    public boolean isAllowSimulator() {
        return getBoolean(KEY_ALLOW_SIMULATOR, true);
    }

    public void setAllowSimulator(boolean allow) {
        setBoolean(KEY_ALLOW_SIMULATOR, allow);
    }

    /**
     * Shared helper for all boolean settings written in this class.
     */
    private void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    private boolean getBoolean(String key, boolean def) {
        return getSharedPreferences().getBoolean(key, def);
    }

    /**
     * Long helpers that write and read one key, like setInt and getBoolean.
     */
    private void setLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    private long getLong(String key, long def) {
        return getSharedPreferences().getLong(key, def);
    }

    public boolean getItwd() {
        // Defaults to true when never written.
        return getBoolean(KEY_ITWD, true);
    }

    public void setItwd(boolean itwd) {
        setBoolean(KEY_ITWD, itwd);
    }

    public void setFb1IDsBySid(int SlotId, List<String> fbidsList) {
        // A null or empty list is ignored; ids are kept under "key_fb1id_set" + slot, apart from
        // the ids written by setFbIDsBySid.
        if (fbidsList == null || fbidsList.size() == 0)
            return;
        try {
            JSONStringer jsonObj = new JSONStringer().array();
            for (String fbid : fbidsList) {
                jsonObj.value(fbid);
            }
            jsonObj.endArray();
            String key = KEY_FB1ID_SETTING + SlotId;
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(key, jsonObj.toString());
            editor.apply();
        } catch (Exception e) {
        }
    }

    public List<String> getFb1IdsBySid(int SlotId) {
        // Returns null when nothing was stored or the JSON cannot be parsed.
        List<String> fbIdList = null;
        String key = KEY_FB1ID_SETTING + SlotId;
        String fbIDString = getSharedPreferences().getString(key, "");
        if (!TextUtils.isEmpty(fbIDString)) {
            try {
                List<String> parsedList = new ArrayList<>();
                JSONArray fbIDJArray = new JSONArray(fbIDString);
                int length = fbIDJArray.length();
                for (int i = 0; i < length; i++) {
                    parsedList.add(fbIDJArray.getString(i));
                }
                fbIdList = parsedList;
            } catch (Exception e) {
            }
        }
        return fbIdList;
    }

    public void setFB1WaitTime(int slotId, int waitTime) {
        setInt(KEY_FB1 + slotId, waitTime);
    }

    public int getFB1WaitTime(int slotId) {
        String key = KEY_FB1 + slotId;
        // Falls back to KEY_DEFAULT_TB_TIME, which is 2000.
        return getSharedPreferences().getInt(key, KEY_DEFAULT_TB_TIME);
    }

    /**
     * Same rule as isReportEnable (two per 24-hour window) but with fixed keys "fb1_rpt_c" and
     * "fb1_rpt_t" rather than a prefix.
     */
    public boolean isFB1ReportEnable() {
        boolean result = false;
        int count = getFb1ReprotCount();
        long time = System.currentTimeMillis() - getFb1ReportTime();
        if (time > DEFAULT_FB1_TIME_INTEVAL) {
            // Reset of the time, reset of the count and the increment are separate writes, so the
            // first call of a new window leaves the count at 1.
            resetFb1ReprotTime();
            resetFb1ReportCount();
            increaseFb1ReportCount();
            result = true;
        } else {
            if (time <= DEFAULT_FB1_TIME_INTEVAL && count < DEFAULT_FB1_REPROT_COUNT) {
                result = true;
                increaseFb1ReportCount();
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns 0 before the first report.
     */
    private int getFb1ReprotCount() {
        return getSharedPreferences().getInt(KEY_FB1_REPORT_COUNT, 0);
    }

    /**
     * Returns 0 before the first report, so the first check restarts the window.
     */
    private long getFb1ReportTime() {
        return getSharedPreferences().getLong(KEY_FB1_REPROT_TIME, 0);
    }

    private void resetFb1ReprotTime() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_FB1_REPROT_TIME, System.currentTimeMillis());
        editor.apply();
    }

    private void resetFb1ReportCount() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_FB1_REPORT_COUNT, 0);
        editor.apply();
    }

    /**
     * Reads the current count back from storage and stores one more.
     */
    private void increaseFb1ReportCount() {
        SharedPreferences shared = getSharedPreferences();
        SharedPreferences.Editor editor = shared.edit();
        int count = shared.getInt(KEY_FB1_REPORT_COUNT, 0);
        editor.putInt(KEY_FB1_REPORT_COUNT, count + 1);
        editor.apply();
    }

    /**
     * Stores the string as given, empty or not; the getter returns "" when absent.
     */
    public void setPriorityBrowsers(String browsers) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_PRIORITY_BROWSERS, browsers);
        SharedPreferencesCompat.apply(editor);
    }

    public String getPriorityBrowsers() {
        String browsers;
        browsers = getSharedPreferences().getString(KEY_PRIORITY_BROWSERS, "");
        return browsers;
    }

    public void setDlDlhPKRequest(String request) {
        // Empty requests are ignored so the last stored one is kept; the getter returns "" when
        // absent.
        if (!TextUtils.isEmpty(request)) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(KEY_PK_DL_DLH_REQUEST, request);
            editor.apply();
        }
    }

    public String getDlDlhPKRequest() {
        return getSharedPreferences().getString(KEY_PK_DL_DLH_REQUEST, "");
    }

    public void setAMContentUrl(int SlotId, String prefix) {
        // Empty values are ignored and the slot keeps its previous url; getAMContentUrl returns ""
        // when absent.
        if (!TextUtils.isEmpty(prefix)) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            String key = KEY_AM_CONTENT_URL + SlotId;
            editor.putString(key, prefix);
            editor.apply();
        }
    }

    public String getAMContentUrl(int SlotId) {
        String key = KEY_AM_CONTENT_URL + SlotId;
        return getSharedPreferences().getString(key, "");
    }

    public void setAM1ContentUrl(int SlotId, String prefix) {
        // Empty values are ignored; getAM1ContentUrl returns "" for a slot never set.
        if (!TextUtils.isEmpty(prefix)) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            String key = KEY_AM1_CONTENT_URL + SlotId;
            editor.putString(key, prefix);
            editor.apply();
        }
    }

    public void setADXContentUrl(int SlotId, String prefix) {
        // Empty values are ignored; getADXContentUrl returns "" for a slot never set.
        if (!TextUtils.isEmpty(prefix)) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            String key = KEY_ADX_CONTENT_URL + SlotId;
            editor.putString(key, prefix);
            editor.apply();
        }
    }

    public String getADXContentUrl(int SlotId) {
        String key = KEY_ADX_CONTENT_URL + SlotId;
        return getSharedPreferences().getString(key, "");
    }

    public String getAM1ContentUrl(int SlotId) {
        String key = KEY_AM1_CONTENT_URL + SlotId;
        return getSharedPreferences().getString(key, "");
    }

    public void setLocation(String location) {
        // Empty values are ignored; getLocation returns "" when nothing was stored.
        if (!TextUtils.isEmpty(location)) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(KEY_LOCATION, location);
            editor.apply();
        }
    }

    public String getLocation() {
        return getSharedPreferences().getString(KEY_LOCATION, "");
    }

    public boolean isSus() {
        // Defaults to true when never written.
        return getBoolean(KEY_ISSUS, true);
    }

    public void setSus(boolean sus) {
        setBoolean(KEY_ISSUS, sus);
    }

    public void setTcppSid(int sid) {
        // getTcppSid returns 0 until a sid is written.
        setInt(KEY_TCPP_SID, sid);
    }

    public int getTcppSid() {
        return getSharedPreferences().getInt(KEY_TCPP_SID, 0);
    }

    public void setFBCacheSizeBySid(int sid, int cacheSize) {
        // Values above 5 are clamped: 8 is stored as 5, 3 as 3; the key for sid 7 is
        // "cache_sizefb_7".
        int size = cacheSize > MAX_CACHE_SIZE ? MAX_CACHE_SIZE : cacheSize;
        setInt(PREF_KEY_CACHE_SIZE + KEY_FB + sid, size);
    }

    public int getFBCacheSizeBySid(int sid) {
        // Returns 0 for a sid that never got a cache size.
        return getSharedPreferences().getInt(PREF_KEY_CACHE_SIZE + KEY_FB + sid, 0);
    }

    public void saveContextInfo(int slotId, int index, String json) {
        // slotId + "_key_f_context_" + index: slot 3, index 1 gives "3_key_f_context_1", one JSON
        // string per slot and index pair.
        setString(slotId + FB_ADS_SOURCE_CONTEXT + index, json);
    }

    public PkgInfo getContextInfo(int slotId, int index) {
        // Reads null when nothing was saved; that null is passed on to PkgInfo.toJson as is.
        String json = getString(slotId + FB_ADS_SOURCE_CONTEXT + index, null);
        return PkgInfo.toJson(json);
    }

    /**
     * Shared helper for string settings, written through SharedPreferencesCompat.apply.
     */
    private void setString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    private String getString(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public void setMopubBannerCacheTime(int time) {
        setInt(KEY_MOPUBBANER_CACHE_TIME, time);
    }

    public long getMopubBannerCacheTime() {
        // Stored minutes, 5 by default, are returned as milliseconds: 5 gives 300,000.
        int time = getSharedPreferences().getInt(KEY_MOPUBBANER_CACHE_TIME, DEFAULT_MOPUBBANER_CACHE_TIME);
        return time * 60000L;
    }

    public void setPritaTorCacheTime(int time) {
        setInt(KEY_PRITATOR_CACHE_TIME, time);
    }

    public long getPritaTorCacheTime() {
        // 15 minutes by default, returned as 900,000 ms.
        int time = getSharedPreferences().getInt(KEY_PRITATOR_CACHE_TIME, DEFAULT_PRITATOR_CACHE_TIME);
        return time * 60000L;
    }

    // 单位为分钟
    public void setFacebookCacheTime(int cacheTime) {
        // Stored in minutes; getFacebookCacheTime scales by 60000L.
        setInt(KEY_FACEBOOK_CACHE_TIME, cacheTime);
    }

    public long getFacebookCacheTime() {
        // 60 minutes by default, returned as 3,600,000 ms.
        int time = getSharedPreferences().getInt(KEY_FACEBOOK_CACHE_TIME, DEFAULT_FACEBOOK_CACHE_TIME);
        return time * 60000L;
    }

    /**
     * Static, so it reads through Context.getSharedPreferences with mode 0 and the same file name
     * instead of the singleton's store used by setAvocWaitTime.
     */
    public static int getAvocWaitTime(Context context, int slotId) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_FILE, 0);
        return pref.getInt(KEY_AVOC + slotId, KEY_DEFAULT_AVOC_TIME);
    }

    public void setAvocWaitTime(int slotId, int waitTime) {
        // Writes through setTimeKey; the static getter returns 2000 when the slot is absent.
        setTimeKey(KEY_AVOC + slotId, waitTime);
    }

    private void setTimeKey(String key, int time) {
        // Writes with the editor's apply directly rather than through SharedPreferencesCompat.
        getSharedPreferences().edit().putInt(key, time).apply();
    }

    public void setInvokeDownloadTcppSwitch(boolean tcppInvoke) {
        setBoolean(KEY_INVOKE_DOWNLOAD_TCPP_SWITH, tcppInvoke);
    }

    public boolean getInvokeDownloadTcppSwitch() {
        // All four switch getters default to false when their key was never written.
        return getBoolean(KEY_INVOKE_DOWNLOAD_TCPP_SWITH, false);
    }

    public void setInvokeDownloadPullSwitch(boolean pullInvoke) {
        setBoolean(KEY_INVOKE_DOWNLOAD_PULL_SWITH, pullInvoke);
    }

    public boolean getInvokeDownloadPullSwitch() {
        return getBoolean(KEY_INVOKE_DOWNLOAD_PULL_SWITH, false);
    }

    public void setInvokeInstallTcppSwitch(boolean tcppInvoke) {
        setBoolean(KEY_INVOKE_INSTALL_TCPP_SWITH, tcppInvoke);
    }

    public boolean getInvokeInstallTcppSwitch() {
        return getBoolean(KEY_INVOKE_INSTALL_TCPP_SWITH, false);
    }

    public void setInvokeInstallPullSwitch(boolean pullInvoke) {
        setBoolean(KEY_INVOKE_INSTALL_PULL_SWITH, pullInvoke);
    }

    public boolean getInvokeInstallPullSwitch() {
        return getBoolean(KEY_INVOKE_INSTALL_PULL_SWITH, false);
    }

    public void setFBFakeInstaller(String fbFakeInstaller) {
        // Stored as given, with no empty check; the getter returns "" when absent.
        setString(KEY_FAKE_INSTALLER, fbFakeInstaller);
    }

    public String getFBFakeInstaller() {
        return getString(KEY_FAKE_INSTALLER, "");
    }

    public int getFBCSwitch() {

        // Returns 0 until setFBCSwithc stores a value.
        return getSharedPreferences().getInt(FBC, 0);
    }

    public void setFBCSwithc(int i) {
        setInt(FBC, i);
    }

    public void setItwdp(boolean itwdp) {
        setBoolean(KEY_ITWDP, itwdp);
    }

    public boolean getItwdp() {
        // Defaults to true when never written, like getItwd.
        return getBoolean(KEY_ITWDP, true);
    }
}
