/*
 * Builds small JSON event records about ad list pulls, ad results, offer wall and coin screens,
 * image loading, download monitoring and URL redirects, and hands each record to
 * ToolStatsCore.reportEvent under the "behavior" category. Every path that sends an event first
 * compares SharedPrefsUtils.getLogPriority() against a fixed level from 1 to 4 and returns early
 * when the stored priority is lower, so higher levels are dropped first as the setting falls. Most
 * public methods are thin wrappers that pick an event key constant and delegate to one of the
 * shared builders (reportTabEndPull, reportResult, reportFacebookResult, reportStartOfferWall,
 * reportInfo). Every JSON object built here carries a "key" field naming the event and a "ts"
 * field from System.currentTimeMillis(). JSON build failures are caught and dropped, so callers
 * get no error and the event is simply not sent. The class holds no mutable state, only constants.
 */
package com.duapps.ad.stats;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.AdData;

import org.json.JSONException;
import org.json.JSONStringer;

public class StatsReportHelper {
    /**
     * Tag for the debug line that reportInfo writes after sending its event.
     */
    static final String TAG = StatsReportHelper.class.getSimpleName();
    /**
     * Event names written under KEY_KEY. The _PULL_END names are mostly sent through
     * reportTabEndPull with sid, code and duration. The _GET_RESULT and _NONE names are mostly
     * sent through reportResult with a status string. The FB and FB1 variants use their own
     * builders.
     */
    private static final String ST_ACTION_FB_PULL_END = "fbe";
    public static final String ST_ACTION_FBIS_PULL_END = "fbise";
    public static final String ST_ACTION_DL_PULL_END = "dle";
    public static final String ST_ACTION_DLH_PULL_END = "dlhe";
    public static final String ST_ACTION_AM_PULL_END = "ame";
    private static final String ST_ACTION_BZ_PULL_END = "bze";
    public static final String ST_ACTION_AM1_PULL_END = "am1e";
    public static final String ST_ACTION_ADX_PULL_END = "adxe";
    private static final String ST_ACTION_FB1_PULL_END = "fb1e";
    private static final String ST_ACTION_FB_GET_RESULT = "fbgr";
    private static final String ST_ACTION_FBIS_GET_RESULT = "fbisgr";
    private static final String ST_ACTION_FB1_GET_RESULT = "fb1gr";
    private static final String ST_ACTION_DLH_GET_RESULT = "dlhgr";
    private static final String ST_ACTION_AM_GET_RESULT = "amgr";
    private static final String ST_ACTION_AM1_GET_RESULT = "am1gr";
    private static final String ST_ACTION_ADX_GET_RESULT = "adxgr";
    private static final String ST_ACTION_BZ_GET_RESULT = "bzgr";
    private static final String ST_ACTION_DL_GET_RESULT = "dlgr";
    private static final String ST_ACTION_DL_NONE = "dln";
    private static final String ST_ACTION_DLH_NONE = "dlhn";
    private static final String ST_ACTION_BZ_NONE = "bzn";
    public static final String ST_ACTION_IM_PULL_END = "ime";
    public static final String ST_ACTION_TB_PULL_END = "tbe";
    public static final String ST_ACTION_CMB_PULL_END = "cmbe";
    private static final String ST_ACTION_IM_GET_RESULT = "imgr";
    private static final String ST_ACTION_TB_GET_RESULT = "tbgr";
    private static final String ST_ACTION_CMB_GET_RESULT = "cmbgr";
    private static final String ST_ACTION_IM_NONE = "imn";
    private static final String ST_ACTION_TB_NONE = "tbn";
    private static final String ST_ACTION_CMB_NONE = "cmbn";
    private static final String ST_ACTION_OL_PULL_END = "ole";
    private static final String ST_ACTION_OL_GET_RESULT = "olgr";
    private static final String ST_ACTION_OL_NONE = "oln";
    private static final String ST_ACTION_MP_PULL_END = "mopube";
    private static final String ST_ACTION_MOPUB_GET_RESULT = "mopubgr";
    private static final String ST_ACTION_SRC_END = "srce";
    private static final String ST_ACTION_MOPUBBANNER_PULL_END = "mopubbe";
    private static final String ST_ACTION_MOPUBBANNER_GET_RESULT = "mopubbgr";
    private static final String ST_ACTION_PRITATOR_PULL_END = "durtbe";
    private static final String ST_ACTION_PRITATOR_GET_RESULT = "durtbgr";
    private static final String ST_ACTION_ADMOBBANNER_PULL_END = "admobbe";
    private static final String ST_ACTION_ADMOBBANNER_GET_RESULT = "admobbgr";
    private static final String ST_ACTION_AVOC_PULL_END = "avoce";
    private static final String ST_ACTION_AVOC_GET_RESULT = "avocgr";
    private static final String ST_ACTION_TABOOLA_PULL_END = "tbwe";
    private static final String ST_ACTION_TABOOLA_GET_RESULT = "tbwgr";
    public static final String ST_ACTION_ADMOBINTERSTITIAL_PULL_END = "amise";
    private static final String ST_ACTION_ADMOBINTERSTITIAL_GET_RESULT = "amisgr";
    public static final String ST_ACTION_OGURY_PULL_END = "oge";
    private static final String ST_ACTION_OGURY_GET_RESULT = "oggr";
    /**
     * JSON field names and event names for the download monitor, TCPP filter and emulator filter
     * events, written by reportDownloadMonitorCallback, reportDownloadMonitorRequestEnd,
     * reprotTcppFilterResult and reportEmulatorFilterReason.
     */
    private static final String KEY_DOWNLOAD_APP_TITLE = "tl";
    private static final String KEY_DOWNLOAD_MONIOR = "tdm";
    private static final String KEY_DOWNLOAD_APP_NAME = "dl_pkg";
    private static final String KEY_DOWNLOAD_SWITCH = "sco";
    private static final String KEY_TDM_REQUEST_KEY = "tdme";
    private static final String TCPP_FILTER_RESULT_KEY = "tfe";
    private static final String KEY_EMULATOR_FILTER = "efe";
    private static final String KEY_EMULATOR_FILTER_TYPE = "type";
    private static final String KEY_EMULATOR_FILTER_REASON = "reason";
    private static final String KEY_AD_CHANNEL_TYPE = "cType";
    /**
     * Also used as a suffix in reportInfo. With prefix "fb_" the image field becomes "fb_img",
     * while reportFb1Info writes it unprefixed as "img".
     */
    public static final String KEY_IMG_URL = "img";
    private static final String KEY_RESULT = "result";
    /**
     * In reportInfo the event key is prefix + this value, for example "am1_" + "info" gives
     * "am1_info". KEY_VALUE_FB1_INFO is written whole, with no prefix.
     */
    public static final String KEY_VALUE_INFO = "info";
    public static final String KEY_VALUE_FB1_INFO = "fb1_info";
    public static final String KEY_TITLE = "title";
    private static final String KEY_LOAD_URL = "ldUrl";
    public static final String KEY_SQL_EXCEPTION = "sqle";
    /**
     * Values written as the event "key" by the offer wall and coins methods. The _SUCCESS and
     * _FAILED pairs for recommended, game and app lists go through the five-argument
     * reportStartOfferWall.
     */
    public static final String VALUE_OFFERWALL_RECOMMENDED_SUCCESS = "owrs";
    public static final String VALUE_OFFERWALL_RECOMMENDED_FAILED = "owrf";
    public static final String VALUE_OFFERWALL_GAME_SUCCESS = "owgs";
    public static final String VALUE_OFFERWALL_GAME_FAILED = "owgf";
    public static final String VALUE_OFFERWALL_APP_FAILED = "owaf";
    public static final String VALUE_OFFERWALL_APP_SUCCESS = "owas";
    public static final String VALUE_OFFERWALL_FAILED = "owf";
    public static final String VALUE_OFFERWALL_SUCCESS = "ows";
    public static final String VALUE_OFFERWALL_SHOW = "owshow";
    public static final String VALUE_COINS_SUCCESS = "cns";
    public static final String VALUE_COINS_SHOW = "cnshow";
    public static final String VALUE_OFFERWALL_V2_SHOW = "ow2show";
    public static final String VALUE_AWAKE = "awake";
    static final String KEY_PKG_NAME = "pkg_name";
    private static final String KEY_VALUE_FLOAT_AD_IMAGE_SPEND_TIME_SUCCESS = "fsts";
    private static final String KEY_VALUE_FLOAT_AD_IMAGE_SPEND_TIME_FAIL = "fstf";
    private static final String KEY_VALUE_RN_AD_IMAGE_TIME_SUCCESS = "rnts";
    private static final String KEY_VALUE_RN_AD_IMAGE_TIME_FAIL = "rntf";
    private static final String KEY_FLOAT_NO_AD = "fna";
    private static final String KEY_FLOAT_AD_NOT_LOADED = "fanl";
    static final String KEY_ADTAG = "ad_tag";
    private static final String KEY_PID = "pid";
    private static final String KEY_FACEBOOK_CLICK_INTERVAL = "fct";
    private static final String KEY_AD_TYPE = "adType";
    public static final String KEY_IMAGE_SIZE = "imgSize";
    public static final String KEY_IMAGE_ID = "imgId";
    static final String KEY_TIME_DIFF = "time_diff";
    public static final String KEY_DL_HIGH = "high";
    public static final String KEY_DL_NORMAL = "normal";
    public static final String KEY_SID = "sid";
    /**
     * Field for a numeric result code. reportDownloadMonitorCallback and
     * reportDownloadMonitorRequestEnd reuse it to hold a 1 or -1 flag built from a boolean.
     */
    private static final String KEY_CODE = "co";
    private static final String KEY_STATUS = "st";
    /**
     * KEY_TIME_INTERVAL holds a duration the caller measured and passed in. KEY_TIMESTAMP holds
     * the wall-clock time when the event is built.
     */
    static final String KEY_TIME_INTERVAL = "tsi";
    static final String KEY_TIMESTAMP = "ts";
    static final String KEY_KEY = "key";
    static final String KEY_LOOP = "lo";
    /**
     * Public negative codes. reportStartOfferWall writes "co" only when the code is above zero, so
     * passing either value there leaves "co" out.
     */
    public static final int VALUE_CODE_JSON_EXCEPTION = -101;
    public static final int VALUE_CODE_URL_EXCEPTION = -102;
    private static final String KEY_FAIL_REASON = "failreason";
    static final String KEY_LOGID = "logId";

    /**
     * 收集工具CPP启动的统计
     */
    public static void reportStartApp(Context context) {
        // Level-1 gate: the event is sent only when the stored log priority is 1 or higher.
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        // Fetched before the try block, so an exception thrown while getting the instance is not
        // caught here.
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            // The result looks like {"key":"awake","ts":<millis>}, with no sid.
            stringer.object().key(KEY_KEY).value(VALUE_AWAKE).key(KEY_TIMESTAMP).
                    value(System.currentTimeMillis()).endObject();
            // The "awake" event passes 0 as the third reportEvent argument, while the pull-end
            // events pass 1.
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException e) {
        }

    }

    /**
     * 收集facebook request结束的统计
     */
    public static void reportFacebookPullEnd(Context context, int code, long timeInterval, int sid) {
        // Level-3 gate, stricter than the result events at level 2.
        if (!(3 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            // Field order in the output is key, sid, co, tsi, ts; for example code 200, interval
            // 350 and sid 7 give "sid":7,"co":200,"tsi":350.
            stringer.object().key(KEY_KEY).value(ST_ACTION_FB_PULL_END).key(KEY_SID).
                    value(sid).key(KEY_CODE).value(code).key(KEY_TIME_INTERVAL).
                    value(timeInterval).key(KEY_TIMESTAMP).
                    value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }

    }

    /**
     * 收集toolcore从facebook获取广告成功的统计
     */
    public static void reportGetFacebookResult(Context context, String result, int sid) {
        // The gate is checked here because reportFacebookResult has none of its own.
        if (!(2 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        reportFacebookResult(context, ST_ACTION_FB_GET_RESULT, result, sid);
    }

    /**
     * Shared by reportGetFacebookResult and reportGetFacebook1Result, which apply the level-2
     * check before calling. Any new caller must gate itself. The result string is written
     * unchanged under "st".
     */
    private static void reportFacebookResult(Context context, String key, String result, int sid) {
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(key).key(KEY_STATUS).
                    value(result).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).
                    value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * 收集download列表拉取结束的统计
     */
    public static void reportDLEnd(Context context, int sid, int code, long time, String logId) {
        // These DL, IM and OL variants pass a logId, which becomes a "logId" field only when it is
        // non-empty.
        reportTabEndPull(context, sid, code, time, ST_ACTION_DL_PULL_END, logId);
    }

    /**
     * 收集image列表拉取结束的统计
     */
    public static void reportIMEnd(Context context, int sid, int code, long time, String logId) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_IM_PULL_END, logId);
    }

    /**
     * 收集offerwall switch拉取结束的统计
     */
    public static void reportOLEnd(Context context, int sid, int code, long time, String logId) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_OL_PULL_END, logId);
    }

    /**
     * 收集公共列表拉取结束的统计
     */
    public static void reportAMEnd(Context context, int sid, int code, long time) {
        // The variants without a logId go through the five-argument overload, which adds no logId
        // field.
        reportTabEndPull(context, sid, code, time, ST_ACTION_AM_PULL_END);
    }

    public static void reportAM1End(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_AM1_PULL_END);
    }

    /**
     * 收集百子列表拉取结束的统计
     */
    public static void reportBZEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_BZ_PULL_END);
    }

    public static void reportADXEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_ADX_PULL_END);
    }

    /**
     * 收集gameList拉取结束的统计
     */
    public static void reportDLorDLHEnd(Context context, int sid, int code, long time, String gameList, String logId) {
        // The constant is the receiver, so a null gameList does not throw. "high" selects "dlhe";
        // anything else, including null or "normal", selects "dle".
        if (KEY_DL_HIGH.equals(gameList)) {
            reportTabEndPull(context, sid, code, time, ST_ACTION_DLH_PULL_END, logId);
        } else {
            reportTabEndPull(context, sid, code, time, ST_ACTION_DL_PULL_END, logId);
        }
    }

    /**
     * Passes a null logId; TextUtils.isEmpty(null) is true, so the resulting JSON has no "logId"
     * field.
     */
    private static void reportTabEndPull(Context context, int sid, int code, long timeInterval, String key) {
        reportTabEndPull(context, sid, code, timeInterval, key, null);
    }

    /**
     * Shared level-3 builder for list pull-end events. It writes key, sid, co, tsi and ts, then an
     * optional logId.
     */
    private static void reportTabEndPull(Context context, int sid, int code, long timeInterval, String key, String logId) {
        if (!(3 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            // The chain stops before endObject so the optional logId can still be added to the
            // same object.
            stringer.object().key(KEY_KEY).value(key).key(KEY_SID).value(sid).key(KEY_CODE).value(code).key(KEY_TIME_INTERVAL).value(timeInterval)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis());
            // Skipped for null and "" alike, so an empty id never appears as "logId":"".
            if (!TextUtils.isEmpty(logId)) {
                stringer.key(KEY_LOGID).value(logId);
            }
            // Must come after all optional keys. Adding a key after the object is closed makes
            // JSONStringer throw JSONException, which the catch below would swallow, and the event
            // would be lost.
            stringer.endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * 收集下载列表成功的统计
     */
    public static void reportGetDLResult(Context context, String result, int sid) {
        // Result wrappers: each maps a list type to its _GET_RESULT name and defers the level-2
        // gate and JSON building to reportResult.
        reportResult(context, ST_ACTION_DL_GET_RESULT, result, sid);
    }

    public static void reportGetIMResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_IM_GET_RESULT, result, sid);
    }

    public static void reportGetOLResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_OL_GET_RESULT, result, sid);
    }

    public static void reportGetAMResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_AM_GET_RESULT, result, sid);
    }

    public static void reportGetAM1Result(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_AM1_GET_RESULT, result, sid);
    }

    public static void reportGetDLHResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_DLH_GET_RESULT, result, sid);
    }

    public static void reportGetADXResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_ADX_GET_RESULT, result, sid);
    }

    public static void reportMoPubEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_MP_PULL_END);
    }

    public static void reportGetMoPubResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_MOPUB_GET_RESULT, result, sid);
    }

    public static void reportGetBZResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_BZ_GET_RESULT, result, sid);
    }

    /**
     * Shared level-2 builder for result and none events; writes key, st, sid and ts, and passes 1
     * as the third reportEvent argument.
     */
    private static void reportResult(Context context, String key, String status, int sid) {
        if (!(2 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            // status is written as a string, so callers passing a number must convert it first, as
            // the reportNo*Ad wrappers do.
            stringer.object().key(KEY_KEY).value(key).key(KEY_STATUS).value(status).key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                    .endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * 收集下载列表没有广告的统计
     */
    public static void reportNoDLAd(Context context, int sid) {
        // "No ad" events reuse reportResult with the status fixed to the string "0", so the output
        // has "st":"0".
        reportResult(context, ST_ACTION_DL_NONE, Integer.toString(0), sid);
    }

    public static void reportNoIMAd(Context context, int sid) {
        reportResult(context, ST_ACTION_IM_NONE, Integer.toString(0), sid);
    }

    public static void reportNoOLAd(Context context, int sid) {
        reportResult(context, ST_ACTION_OL_NONE, Integer.toString(0), sid);
    }

    /**
     * 收集下载列表没有广告的统计
     */
    public static void reportNoDLHAd(Context context, int sid) {
        reportResult(context, ST_ACTION_DLH_NONE, Integer.toString(0), sid);
    }

    /**
     * Level-3 event without sid; only key, co, tsi and ts are written.
     */
    public static void reportSrcEnd(Context context, int code, long time) {
        if (!(3 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(ST_ACTION_SRC_END).key(KEY_CODE).value(code).key(KEY_TIME_INTERVAL)
                    .value(time).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException localJSONException1) {
        }
    }

    /**
     * This overload writes event "tccu" with sid and ts only. It catches Exception, not just
     * JSONException, so any exception inside the try is dropped too.
     */
    public static void reportUserCancelOfferWall(Context context, int sid) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value("tccu").key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }
    }

    /**
     * The overload with a time writes a different event name, "owcu", and appends the caller's
     * duration under "tsi" after "ts".
     */
    public static void reportUserCancelOfferWall(Context context, int sid, long time) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value("owcu").key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_TIME_INTERVAL).
                    value(time).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }
    }


    /**
     * Level-1 event marking the offer wall being shown, with only sid and ts besides the key.
     */
    public static void reportStartOfferWall(Context context, int sid) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(VALUE_OFFERWALL_SHOW).key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException localJSONException) {
        }
    }

    /**
     * Unlike the five-argument reportStartOfferWall, this writes "co" for any code, including zero
     * and negative values.
     */
    public static void reportStartOfferWallV2(Context context, int sid, int code) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(VALUE_OFFERWALL_V2_SHOW).key(KEY_SID).value(sid)
                    .key(KEY_CODE).value(code).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException localJSONException) {
        }
    }

    /**
     * Writes VALUE_OFFERWALL_SUCCESS with sid and ts; the companion below writes
     * VALUE_OFFERWALL_FAILED in the same shape.
     */
    public static void reportStartOfferWallHasData(Context context, int sid) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(VALUE_OFFERWALL_SUCCESS).key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException localJSONException) {
        }
    }

    public static void reportStartOfferWallNoData(Context context, int sid) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(VALUE_OFFERWALL_FAILED).key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException localJSONException) {
        }
    }

    /**
     * The R, G and A wrappers pick recommended, game or app event names. The NoData forms pass the
     * caller's code; the HasData forms go through the four-argument overload and so never include
     * "co".
     */
    public static void reportStartOfferWallNoDataR(Context context, int sid, long time, int code) {
        reportStartOfferWall(context, sid, VALUE_OFFERWALL_RECOMMENDED_FAILED, time, code);
    }

    public static void reportStartOfferWallHasDataR(Context context, int sid, long time) {
        reportStartOfferWall(context, sid, VALUE_OFFERWALL_RECOMMENDED_SUCCESS, time);
    }

    public static void reportStartOfferWallNoDataG(Context context, int sid, long time, int code) {
        reportStartOfferWall(context, sid, VALUE_OFFERWALL_GAME_FAILED, time, code);
    }

    public static void reportStartOfferWallHasDataG(Context context, int sid, long time) {
        reportStartOfferWall(context, sid, VALUE_OFFERWALL_GAME_SUCCESS, time);
    }

    public static void reportStartOfferWallNoDataA(Context context, int sid, long time, int code) {
        reportStartOfferWall(context, sid, VALUE_OFFERWALL_APP_FAILED, time, code);
    }

    public static void reportStartOfferWallHasDataA(Context context, int sid, long time) {
        reportStartOfferWall(context, sid, VALUE_OFFERWALL_APP_SUCCESS, time);
    }

    /**
     * -1 fails the code > 0 test in the five-argument overload, so success events carry no "co"
     * field.
     */
    public static void reportStartOfferWall(Context context, int sid, String key, long time) {
        reportStartOfferWall(context, sid, key, time, -1);
    }

    /**
     * Shared level-1 builder for offer wall list events; writes key, sid, tsi and ts, then an
     * optional code.
     */
    public static void reportStartOfferWall(Context context, int sid, String key, long time, int code) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(key).key(KEY_SID).value(sid).key(KEY_TIME_INTERVAL)
                    .value(time).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
            // Only positive codes are written: code 3 adds "co":3, while 0 or -1 leaves the field
            // out.
            if (code > 0) {
                stringer.key(KEY_CODE).value(code);
            }
            stringer.endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException localJSONException) {
        }
    }

    /**
     * This method writes VALUE_COINS_SUCCESS, and reportStartCoinsHasData below writes
     * VALUE_COINS_SHOW. Both carry only sid and ts.
     */
    public static void reportStartCoins(Context context, int sid) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(VALUE_COINS_SUCCESS).key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException localJSONException) {
        }
    }

    public static void reportStartCoinsHasData(Context context, int sid) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(VALUE_COINS_SHOW).key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException localJSONException) {
        }
    }

    /**
     * 收集Facebook广告成功统计
     */
    public static void reportFbInfo(Context context, String title, String pkgName, String img, int sid) {
        // The "fb_" prefix makes the fields "fb_info", "fb_title" and "fb_img"; pkgName is written
        // unprefixed under "pkg_name".
        reportInfo(context, title, pkgName, img, sid, "fb_");
    }

    /**
     * The AM and AM1 variants take no package name and write the literal "none" under "pkg_name".
     */
    public static void reportAMInfo(Context context, String title, String img, int sid) {
        reportInfo(context, title, "none", img, sid, "am_");
    }

    public static void reportAM1Info(Context context, String title, String img, int sid) {
        reportInfo(context, title, "none", img, sid, "am1_");
    }

    /**
     * 收集广告成功统计的基本封装
     */
    public static void reportInfo(Context context, String title, String pkgName, String img, int sid, String perfix) {
        // Level-1 builder shared by the prefixed info events. The prefix is joined to the key
        // value, the title field and the image field, but not to "sid", "pkg_name" or "ts".
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            // Example: prefix "am_", title "T", image "u", sid 2 produce
            // {"key":"am_info","sid":2,"am_title":"T","pkg_name":"none","am_img":"u","ts":...}.
            stringer.object().key(KEY_KEY).value(perfix + KEY_VALUE_INFO).key(KEY_SID).value(sid)
                    .key(perfix + KEY_TITLE).value(title).key(KEY_PKG_NAME).value(pkgName).key(perfix + KEY_IMG_URL).value(img)
                    .key(KEY_TIMESTAMP)
                    .value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
            // Logged only after reportEvent returns normally. Any exception skips the log line
            // because the catch takes Exception.
            LogHelper.d(TAG, "infoReport=" + stringer.toString());
        } catch (Exception localJSONException) {
        }
    }

    /**
     * 加载FB 大图、icon成功的时间
     *
     * @param context
     */
    public static void reportFloatADBigImageSpendTimeSuccess(Context context, long timespend, int type, int sid) {
        // Level-1 image timing event; the int type goes under "adType" and the duration under
        // "tsi".
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_VALUE_FLOAT_AD_IMAGE_SPEND_TIME_SUCCESS).key(KEY_SID).value(sid)
                    .key(KEY_AD_TYPE).value(type).key(KEY_TIME_INTERVAL).value(timespend).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }
    }

    /**
     * 加载FB 大图、icon失败的时间
     *
     * @param context
     */
    public static void reportFloatADBigImageSpendTimeFail(Context context, long timespend, String type, int bigImage, int sid) {
        // Parameters map crosswise: the String type is written as "failreason", and the int
        // bigImage is written as "adType".
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_VALUE_FLOAT_AD_IMAGE_SPEND_TIME_FAIL).key(KEY_SID).
                    value(sid).key(KEY_AD_TYPE).value(bigImage).key(KEY_TIME_INTERVAL).value(timespend).key(KEY_FAIL_REASON)
                    .value(type).key(KEY_TIMESTAMP)
                    .value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }
    }

    /**
     * 没有获取到Facebook 广告
     *
     * @param context
     */
    public static void reportFloatNoAD(Context context, int sid) {
        // Level-1 event with only key, sid and ts.
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_FLOAT_NO_AD).key(KEY_SID).value(sid).key(KEY_TIMESTAMP)
                    .value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }
    }

    /**
     * 悬浮窗广告 大图、title那些需要传输的文件没有缓存下来
     *
     * @param context
     */
    public static void reportFloatImageNotLoaded(Context context, int sid) {
        // Same shape as reportFloatNoAD, with a different event key.
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_FLOAT_AD_NOT_LOADED).key(KEY_SID).value(sid).key(KEY_TIMESTAMP)
                    .value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }
    }

    /**
     * 入网数据库降级异常
     */
    public static void reportDBDownGradeExc(Context context, String str) {
        // The payload is only the "sqle" key and a timestamp.
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }

        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_SQL_EXCEPTION).
                    key(KEY_TIMESTAMP).value(System
                    .currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }

    }

    /**
     * Level-4 gate. errorCode is converted to a string, so code 5 is written as "err":"5" rather
     * than a number.
     */
    public static void reprotAMCheck(Context context, int errorCode) {
        if (!(4 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value("amerr").key("err").value(String.valueOf(errorCode))
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                    .endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (Exception localJSONException) {
        }
    }

    /**
     * Wrappers for TB and CMB "no ad" events, sending status "0" through reportResult like the
     * other _NONE names.
     */
    public static void reportNoTBAd(Context context, int sid) {
        reportResult(context, ST_ACTION_TB_NONE, Integer.toString(0), sid);
    }

    /**
     * 没有CMB广告
     *
     * @param context
     * @param sid
     */
    public static void reportNoCMBAd(Context context, int sid) {
        reportResult(context, ST_ACTION_CMB_NONE, Integer.toString(0), sid);
    }

    /**
     * Same as reprotAMCheck but with event name "am1err".
     */
    public static void reprotAM1Check(Context context, int errorCode) {
        if (!(4 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value("am1err").key("err").value(String.valueOf(errorCode))
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                    .endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (Exception localJSONException) {
        }
    }

    /**
     * TB and CMB end events take a logId; the banner, interstitial, Taboola and Ogury end events
     * below use the overload without one.
     */
    public static void reportGetTBResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_TB_GET_RESULT, result, sid);
    }

    public static void reportTBEnd(Context context, int sid, int code, long time, String logId) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_TB_PULL_END, logId);
    }

    public static void reportGetCMBResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_CMB_GET_RESULT, result, sid);
    }

    public static void reportCMBEnd(Context context, int sid, int code, long time, String logId) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_CMB_PULL_END, logId);
    }

    public static void reportGetMoPubBannerResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_MOPUBBANNER_GET_RESULT, result, sid);
    }

    public static void reportGetPritaTorResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_PRITATOR_GET_RESULT, result, sid);
    }

    public static void reportGetAdmobBannerResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_ADMOBBANNER_GET_RESULT, result, sid);
    }

    public static void reportMoPubBannerEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_MOPUBBANNER_PULL_END);
    }

    public static void reportPritaTorEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_PRITATOR_PULL_END);
    }

    public static void reportAdmobInterstitialEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_ADMOBINTERSTITIAL_PULL_END);
    }

    public static void reportAdmobBannerEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_ADMOBBANNER_PULL_END);
    }

    public static void reportGetTaboolaResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_TABOOLA_GET_RESULT, result, sid);
    }

    public static void reportTaboolaEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_TABOOLA_PULL_END);
    }

    public static void reportGetAdmobInterstitialResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_ADMOBINTERSTITIAL_GET_RESULT, result, sid);
    }

    public static void reportOguryEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_OGURY_PULL_END);
    }

    public static void reportGetOguryResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_OGURY_GET_RESULT, result, sid);
    }

    public static void reportFBInterstitialEnd(Context context, int sid, int code, long time) {
        reportTabEndPull(context, sid, code, time, ST_ACTION_FBIS_PULL_END);
    }

    public static void reportGetFBInterstitialResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_FBIS_GET_RESULT, result, sid);
    }

    /**
     * 上报应用内监控
     */
    public static void reprotTcppFilterResult(final Context mContext, int result, String pkgName) {
        // Level-3 gate. The int result and the package name are written under "result" and
        // "pkg_name" after "ts".
        if (!(3 <= SharedPrefsUtils.getInstance(mContext).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(mContext);
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(TCPP_FILTER_RESULT_KEY).key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                    .key(KEY_RESULT).value(result).key(KEY_PKG_NAME).value(pkgName).endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * Level-4 gate; reason is written before type, and type is written as a number.
     */
    public static void reportEmulatorFilterReason(Context context, int type, String reason) {
        if (!(4 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }

        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_EMULATOR_FILTER).key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                    .key(KEY_EMULATOR_FILTER_REASON).value(reason).key(KEY_EMULATOR_FILTER_TYPE).value(type).endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * Level-3 download monitor callback event; the two booleans are sent as 1 or -1 flags rather
     * than JSON booleans.
     */
    public static void reportDownloadMonitorCallback(Context context, String title, boolean autoAll, String pckName,
            boolean downloadState, String downloadPckName) {

        if (!(3 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            // Arguments map as written: title goes under "pkg_name", autoAll true gives "co":-1
            // and false gives 1, pckName goes under "dl_pkg", downloadState true gives "sco":1 and
            // false gives -1, and the Utils.encode result of downloadPckName goes under "tl".
            stringer.object().key(KEY_KEY).value(KEY_DOWNLOAD_MONIOR).key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                    .key(KEY_PKG_NAME).value(title).key(KEY_CODE).value(autoAll ? -1 : 1).key(KEY_DOWNLOAD_APP_NAME)
                    .value(pckName).key(KEY_DOWNLOAD_SWITCH).value(downloadState ? 1 : -1).key(KEY_DOWNLOAD_APP_TITLE)
                    .value(Utils.encode(downloadPckName)).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (JSONException e) {
        }
    }

    /**
     * Level-4 gate. status goes under "st", and success is flagged in "co" as -1 when true and 1
     * when false.
     */
    public static void reportDownloadMonitorRequestEnd(Context context, int status, boolean success) {
        if (!(4 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_TDM_REQUEST_KEY).key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                    .key(KEY_STATUS).value(status).key(KEY_CODE).value(success ? -1 : 1).endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * Gate checked here because reportFacebookResult has none; the event name "fb1gr" separates it
     * from reportGetFacebookResult.
     */
    public static void reportGetFacebook1Result(Context context, String result, int sid) {
        if (!(2 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        reportFacebookResult(context, ST_ACTION_FB1_GET_RESULT, result, sid);
    }

    /**
     * Same level-3 shape as reportFacebookPullEnd (key, sid, co, tsi, ts), differing only in the
     * "fb1e" event name.
     */
    public static void reportFacebook1PullEnd(Context context, int code, long timeInterval, int sid) {
        if (!(3 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(ST_ACTION_FB1_PULL_END).key(KEY_SID).
                    value(sid).key(KEY_CODE).value(code).key(KEY_TIME_INTERVAL).
                    value(timeInterval).key(KEY_TIMESTAMP).
                    value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }

    }

    /**
     * Unlike reportInfo, the fields are the plain "title" and "img" names with no prefix, and no
     * "pkg_name" is written.
     */
    public static void reportFb1Info(Context context, String title, String img, int sid) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_VALUE_FB1_INFO).key(KEY_SID).value(sid).key(KEY_TITLE).value(title)
                    .key(KEY_IMG_URL).value(img).key(KEY_TIMESTAMP)
                    .value(System.currentTimeMillis()).endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }
    }

    /**
     * 记录RN 图片加载失败之后的情况(主要包括Facebook、ads)
     *
     * @param context
     * @param time
     * @param type
     */
    public static void reportRNAdImageTimeFail(Context context, long time, String type, int channelType, AdData.ImageInfo info) {
        // Level-4 event. The String type is written as "failreason", and the channel type is
        // written under "cType".
        if (!(4 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }

        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_VALUE_RN_AD_IMAGE_TIME_FAIL).key(KEY_AD_CHANNEL_TYPE).
                    value(channelType).key(KEY_TIME_INTERVAL).value(time).key(KEY_FAIL_REASON).value(type)
                    .key(KEY_TIMESTAMP)
                    .value(System.currentTimeMillis());
            // The image id is added only when an info object is present and its id is non-empty;
            // otherwise the event has no "imgId".
            if (info != null && !TextUtils.isEmpty(info.id)) {
                stringer.key(KEY_IMAGE_ID).value(info.id);
            }
            stringer.endObject();

            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }

    }

    /**
     * 记录RN 图片加载成功之后的情况(主要包括Facebook、ads)
     *
     * @param context
     * @param time
     * @param channelType
     */
    public static void reportRNAdImageTimeSuccess(Context context, long time, int channelType, AdData.ImageInfo info, int imgSize) {
        // Level-4 success counterpart; it writes the image size under "imgSize" and has no fail
        // reason.
        if (!(4 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }

        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_VALUE_RN_AD_IMAGE_TIME_SUCCESS).key(KEY_AD_CHANNEL_TYPE).
                    value(channelType).key(KEY_TIME_INTERVAL).value(time).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_IMAGE_SIZE).value(imgSize);
            // Same optional image-id rule as the failure event. The object stays open until this
            // check is done.
            if (info != null && !TextUtils.isEmpty(info.id)) {
                stringer.key(KEY_IMAGE_ID).value(info.id);
            }
            stringer.endObject();
            core.reportEvent("behavior", stringer.toString(), 0);
        } catch (Exception localJSONException) {
        }

    }

    /**
     * Level-3 event; ts is written before tsi here, followed by the caller's pid string and sid.
     */
    public static void reportFacebookClickIntervalTime(Context context, long timespan, String pid, int sid) {
        if (!(3 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        ToolStatsCore core = ToolStatsCore.getInstance(context);
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value(KEY_FACEBOOK_CLICK_INTERVAL).key(KEY_TIMESTAMP)
                    .value(System.currentTimeMillis()).key(KEY_TIME_INTERVAL).value(timespan).key(KEY_PID).
                    value(pid).key(KEY_SID).value(sid).endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * 记录跳转GP的地址是怎样的
     */
    public static void reportRedirect2GPUrlInfo(Context context, ToolDataWrapper dataWrapper, String resultUrl, String redirectUrl) {
        // Level-4 gate. Only JSONException is caught, so a null dataWrapper makes the getter call
        // throw NullPointerException out to the caller.
        if (!(4 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            // The package name is passed through Utils.encode, while both URLs are written as
            // given. "directgp" is a JSON boolean from isDirectGP().
            stringer.object().key(KEY_KEY).value("gp_url_info").key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_PKG_NAME)
                    .value(Utils.encode(dataWrapper.getPkgName())).key(KEY_LOGID).value(dataWrapper.getLogId())
                    .key(KEY_PKG_ID).value(dataWrapper.getToolDataId()).key(KEY_SID).value(dataWrapper.getSid())
                    .key("result_url").value(resultUrl).key("redirect_url").value(redirectUrl)
                    .key("directgp").value(dataWrapper.isDirectGP())
                    .endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * Field name for getToolDataId() in the two URL events. Referring to it from method bodies
     * written above this declaration is legal Java.
     */
    static final String KEY_PKG_ID = "id";

    /**
     * 收集AVOC列表拉取结束的统计
     */
    public static void reportAvocEnd(Context context, int sid, int code, long time) {
        // AVOC end and result wrappers: the end event goes through reportTabEndPull at level 3,
        // and the result goes through reportResult at level 2.
        reportTabEndPull(context, sid, code, time, ST_ACTION_AVOC_PULL_END);
    }

    public static void reportGetAvocResult(Context context, String result, int sid) {
        reportResult(context, ST_ACTION_AVOC_GET_RESULT, result, sid);
    }

    /**
     * Same wrapper-derived fields as reportRedirect2GPUrlInfo, but gated at level 1 and carrying
     * one URL under "ldUrl". A null dataWrapper throws NullPointerException out of here as well.
     */
    public static void reportLoadUrlInfo(Context context, ToolDataWrapper dataWrapper, String url) {
        if (!(1 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        try {
            ToolStatsCore core = ToolStatsCore.getInstance(context);
            JSONStringer stringer = new JSONStringer();
            stringer.object().key(KEY_KEY).value("load_url_info").key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_PKG_NAME)
                    .value(Utils.encode(dataWrapper.getPkgName())).key(KEY_LOGID).value(dataWrapper.getLogId())
                    .key(KEY_PKG_ID).value(dataWrapper.getToolDataId()).key(KEY_SID).value(dataWrapper.getSid())
                    .key(KEY_LOAD_URL).value(url)
                    .endObject();
            core.reportEvent("behavior", stringer.toString(), 1);
        } catch (JSONException e) {
        }
    }

    /**
     * 适配现有的新的统计方案
     *
     * @param context
     * @param content
     */
    public static void reportNormalEvent(Context context, String content) {
        // Level-3 gate for content the caller has already built.
        if (!(3 <= SharedPrefsUtils.getInstance(context).getLogPriority())) {
            return;
        }
        // The content string is forwarded unchanged, with no "key" or "ts" added and no try/catch,
        // so it must already be in the form reportEvent expects.
        ToolStatsCore.getInstance(context).reportEvent("behavior", content, 1);

    }

}
