/*
 * Builds JSON stats events for ad shows, clicks, closes, installs, pre-click and pre-parse
 * results, errors and device-id checks, and hands each one to the ToolStatsCore singleton's
 * reportEvent together with an stype channel string and an integer flag. Most public methods first
 * read the log priority from SharedPrefsUtils and build nothing unless it reaches a threshold: 1
 * for most events, 4 for exception and pre-parse URL events. Some events are serialized, passed
 * through Utils.encode, and wrapped as the KEY_END field of an outer object whose KEY_KEY is
 * KEY_VALUE_JM. Online show and click feedback bypass ToolStatsCore and go through
 * OnlineFeedbackCore instead. The only mutable state is the static reportStampe timestamp, which
 * throttles user-cancel reports, and a JSONException while building an event is logged or
 * swallowed, never rethrown.
 */
package com.duapps.ad.stats;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.ParseResult;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.ThreadUtils;
import com.duapps.ad.base.ToolCacheManager;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.FacebookData;
import com.duapps.ad.facebook1.FacebookOneData;

import org.json.JSONException;
import org.json.JSONStringer;

public class ToolStatsHelper {

    /**
     * The REPORT_STYPE_* strings are passed as the first argument of ToolStatsCore.reportEvent to
     * choose the channel an event is filed under. The private ones (REPORT_STYPE_FBIS,
     * REPORT_STYPE_OG) are only reachable through the wrapper methods below.
     */
    public static final String REPORT_STYPE_AM = "admob";
    public static final String REPORT_STYPE_AMIS = "admobis";
    public static final String REPORT_STYPE_FB = "facebook";
    public static final String REPORT_STYPE_AMB = "admobb";
    private static final String REPORT_STYPE_FBIS = "fbis";
    public static final String REPORT_STYPE_BZ = "buzz";
    public static final String REPORT_STYPE_ADX = "adx";
    private static final String REPORT_STYPE_OG = "ogury";
    public static final String REPORT_STYPE_TBW = "tbw";//taboola
    public static final String REPORT_STYPE_PRITATOR = "pritator";
    public static final String REPORT_STYPE_FB1 = "facebook1";
    public static final String REPORT_STYPE_MPB = "mopubb";
    public static final String REPORT_STYPE_AM1 = "admob1";
    public static final String REPORT_STYPE_AVOC = "avoc";

    /**
     * The KEY_* constants are JSON field names used in event objects. The KEY_VALUE_* constants
     * are written as the value of the KEY_KEY field to say which kind of event an object is.
     */
    public static final String KEY_SID = "sid";
    public static final String KEY_VALUE_SHOW = "show";
    public static final String KEY_LOGID = "logid";
    public static final String KEY_TIMESTAMP = "ts";
    public static final String KEY_KEY = "key";
    public static final String KEY_VALUE_TCTC = "tctc";
    public static final String KEY_POSITION = "pos";
    public static final String KEY_IDS = "ids";
    public static final String KEY_ID = "id";
    public static final String KEY_EXM = "exm";
    public static final String KEY_VALUE_EX = "ex";
    public static final String KEY_VALUE_TCTA = "tcta";
    public static final String KEY_VALUE_THI = "thi";
    public static final String KEY_VALUE_THIST = "thist";
    public static final String KEY_VALUE_TCNN = "tcnn";
    public static final String KEY_VALUE_TCT = "tct";
    /**
     * Private because it is only used by reportSDKChannelClose, which is reached through the close
     * wrappers.
     */
    private static final String KEY_VALUE_CLOSE = "clz";
    public static final String KEY_VALUE_TCTB = "tctb";
    public static final String KEY_VALUE_TCTP = "tctp";
    public static final String KEY_VALUE_PCLICK = "pclick";
    public static final String KEY_VALUE_THISTA = "thista";
    public static final String KEY_VALUE_OWCU = "owcu";
    public static final String KEY_VALUE_TCPP = "tcpp";
    public static final String KEY_VALUE_JM = "jm";
    /**
     * KEY_VALUE_PER_PARSE_URL is used as a field name in reportPerParseUrl, not as a KEY_KEY
     * value.
     */
    public static final String KEY_VALUE_PER_PARSE = "psu";
    public static final String KEY_VALUE_PER_PARSE_URL = "url";
    public static final String KEY_VALUE_PREPARSE_CACHE = "tts";
    public static final String KEY_VALUE_TCCU = "tccu";
    public static final String KEY_VALUE_EXG_GAID = "exg_gaid";

    /**
     * Field names for pre-click and install-status details, filled from method arguments such as
     * click type, loop count and sub-code.
     */
    public static final String KEY_ST = "st";
    public static final String KEY_PTYPE = "ptype";
    public static final String KEY_LOOP = "loop";
    public static final String KEY_TSI = "tsi";
    public static final String KEY_SC = "sc";

    /**
     * KEY_END holds the encoded inner event inside a KEY_VALUE_JM envelope. KEY_PKG carries a
     * package name in click, show and install events.
     */
    public static final String KEY_END = "end";
    public static final String KEY_PRECLICK_TYPE = "preclick";
    public static final String KEY_PKG = "adpkg";
    public static final String KEY_PREPARSE_CACHE_TYPE = "tts_t";
    public static final String KEY_REFERRER = "referrer";
    public static final String KEY_STYPE = "stype";
    public static final String KEY_AC = "ac";

    /**
     * Field names used only by the two exg reporting methods near the end of the class.
     */
    public static final String KEY_EXG_TYPE = "device_id_type";
    public static final String KEY_EXG_HOST = "hostname";
    public static final String KEY_EXG_ISMODITY = "isModify";
    public static final String KEY_EXG_PARAM = "device_id_param";
    public static final String KEY_PKGS = "adpkgs";
    public static final String KEY_MG_TYPE = "gtype";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_PLACEMENT_ID = "fbid";

    public static final String KEY_DIRECT_GP = "directgp";

    public static final String TAG = ToolStatsHelper.class.getSimpleName();
    /**
     * Static, so one timestamp is shared by every caller in the process. Starting at 0 means the
     * first cancel report after start-up always passes the 2000 ms check.
     */
    private static long reportStampe = 0;//上报用户取消点击的时间戳

    /**
     * 上报点击
     */
    public static void reportClick(Context context, ToolDataWrapper wrapper) {
        // Each public click variant only picks the KEY_KEY value and delegates to the private
        // reportClick, which builds the shared field set.
        reportClick(context, KEY_VALUE_TCTC, wrapper);
    }

    /**
     * 上报点击，并记录在没有网络的时候点击
     */
    public static void reportClickNoNetwork(Context context, ToolDataWrapper wrapper) {
        reportClick(context, KEY_VALUE_TCNN, wrapper);
    }

    /**
     * 上报点击启动app
     */
    public static void reportClick2App(Context context, ToolDataWrapper wrapper) {
        reportClick(context, KEY_VALUE_TCTA, wrapper);
    }

    /**
     * 上报跳转的时候点击提示
     */
    public static void reportClick2Toast(Context context, ToolDataWrapper wrapper) {
        reportClick(context, KEY_VALUE_TCT, wrapper);
    }

    /**
     * 上报跳转系统浏览器的点击
     */
    public static void reportClick2Browser(Context context, ToolDataWrapper wrapper) {
        // Records the valid click time in ToolCacheManager before reporting. This runs even when
        // the log priority later turns out to be too low for the event itself.
        ToolCacheManager.getInstance(context).updateOrInsertValidClickTime(wrapper);
        reportClick(context, KEY_VALUE_TCTB, wrapper);
    }

    /**
     * 上报跳转google play的点击
     */
    public static void reportClick2Play(Context context, ToolDataWrapper wrapper) {
        ToolCacheManager.getInstance(context).updateOrInsertValidClickTime(wrapper);
        // The literal matches KEY_VALUE_TCTP, and reportClick compares against the same literal to
        // add the directgp field. As a result, only this path reports directgp.
        reportClick(context, "tctp", wrapper);
    }

    /**
     * 上报安装
     */
    public static void reportInstall(Context context, ToolDataWrapper wrapper) {
        // This is the only click variant whose value equals KEY_VALUE_THI, so it is the only one
        // that can attach the referrer in reportClick.
        reportClick(context, KEY_VALUE_THI, wrapper);
    }

    /**
     * 上报用户取消点击
     */
    public static void reportClickUserCanceled(Context context, ToolDataWrapper wrapper) {
        //2s拦截
        if (System.currentTimeMillis() - reportStampe > 2000) {
            // The report is skipped when less than 2000 ms have passed since the previous call.
            reportClick(context, KEY_VALUE_TCCU, wrapper);
        }
        // The stamp is updated on every call, including suppressed ones, so a steady stream keeps
        // suppressing. For example, calls at t=0, 1500, 3000 and 5500 ms report at 0 and 5500
        // only: at 3000 the gap is 1500 ms from the suppressed call at 1500.
        reportStampe = System.currentTimeMillis();
    }

    /**
     * 上报点击
     */
    private static void reportClick(final Context context, final String value, final ToolDataWrapper wrapper) {
        // Nothing is built or sent unless the stored log priority is at least 1.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                // Every click event starts with KEY_KEY set to the variant's value and a
                // millisecond timestamp. The other fields are appended in order before endObject
                // closes the object.
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(value).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                // The logid is left out when the wrapper has an empty or null log id.
                if (!TextUtils.isEmpty(wrapper.getLogId())) {
                    eventBuilder.key(KEY_LOGID).value(wrapper.getLogId());
                }
                AdData data = wrapper.getData();
                int position = data.pos;
                // A position of -1 means no position, so the pos field is omitted.
                if (position != -1) {
                    eventBuilder.key(KEY_POSITION).value(position);
                }
                // The id field is always present, taken from the wrapper's tool data id.
                eventBuilder.key(KEY_ID).value(wrapper.getToolDataId());

                // The pre-click type and package are added only when the wrapper reports a
                // positive pre-click count and also holds a ParseResult. convertClickType turns
                // the numeric type into a short string.
                if (wrapper.getPreClick() > 0) {//表示预点击过，上报预点击类型和预点击的包名
                    ParseResult preResult = wrapper.getPreResult();
                    if (preResult != null) {
                        String pc_type = convertClickType(preResult.type);
                        eventBuilder.key(KEY_PRECLICK_TYPE).value(pc_type);
                        eventBuilder.key(KEY_PKG).value(wrapper.getPkgName());
                    }
                }

                // For these four stypes the package name is added. A pre-clicked ad of one of
                // these stypes goes through this branch as well as the one above.
                if (wrapper.getStype().equals("online") ||
                        wrapper.getStype().equals("cmbrand") ||
                        wrapper.getStype().equals(ToolStatsHelper.REPORT_STYPE_FB) ||
                        wrapper.getStype().equals(ToolStatsHelper.REPORT_STYPE_FB1)) {
                    eventBuilder.key(KEY_PKG).value(wrapper.getPkgName());
                }

                //上报referrer
                String referrer = DuAdNetwork.getReferrer();
                // The referrer is attached only to install events (value KEY_VALUE_THI) and only
                // when DuAdNetwork has a non-null referrer.
                if (KEY_VALUE_THI.equals(value) && referrer != null) {
                    eventBuilder.key(KEY_REFERRER).value(referrer);
                }

                // The sid comes from wrapper.getSid(), while the show methods further down read
                // the wrapper.sid field directly.
                eventBuilder.key(KEY_SID).value(wrapper.getSid());

                // Only events whose value is the literal "tctp" carry directgp, which in practice
                // means those sent by reportClick2Play.
                if (value.equals("tctp")) {
                    eventBuilder.key(KEY_DIRECT_GP).value(wrapper.isDirectGP());//上报是否是直跳gp
                }


                // The placement id field is filled from the ad's sourceId and skipped when that
                // value is empty.
                String sourceId = data.sourceId;
                if (!TextUtils.isEmpty(sourceId)) {
                    eventBuilder.key(KEY_PLACEMENT_ID).value(sourceId);
                }
                eventBuilder.endObject();
                // Click events are filed under the wrapper's own stype with flag 0.
                core.reportEvent(wrapper.stype, eventBuilder.toString(), 0);
            } catch (JSONException e) {
                // A JSONException is only logged when LogHelper logging is on. The event is
                // dropped either way.
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * 上报在线点击
     */
    public static void reportOnlineClick(final Context context, final AdData data) {
        // Online click feedback is handed to ThreadUtils.runOnUi and skips the log priority check
        // used by the ToolStatsCore events.
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                // The unique uid from shared preferences selects the OnlineFeedbackCore instance
                // used for the request.
                String uid = SharedPrefsUtils.getInstance(context).getUniqueUid();
                // The action's timestamp comes from OnlineStatsConfig, not
                // System.currentTimeMillis.
                OnlineFeedbackAction statsAction = OnlineFeedbackAction.buildClickAction(OnlineStatsConfig.getCurrentTimestamp());
                OnlineFeedbackCore.getInstance(context, uid).doHttpRequestFeedback(statsAction, data);
            }
        });
    }

    /**
     * 点击类型转换
     */
    private static String convertClickType(int type) {
        // Maps 0 to "none", 1 to "tctp", 2 to "tctb" and 3 to "err". Any other value, such as 5,
        // falls through every branch and returns the empty string.
        String typeStr = "";
        if (type == 0) {
            typeStr = "none";
        } else if (1 == type) {
            typeStr = "tctp";
        } else if (2 == type) {
            typeStr = "tctb";
        } else if (3 == type) {
            typeStr = "err";
        }
        return typeStr;
    }

    /**
     * 上报错误信息
     */
    public static void reportException(Context context, ToolDataWrapper wrapper, String msg) {
        // Exception events need log priority 4 or higher, a stricter gate than the click and show
        // events.
        if (4 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                // The message is written as the exm field without any length check or encoding.
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_EX).key(KEY_ID).value(wrapper.getToolDataId()).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_EXM).value(msg);
                eventBuilder.endObject();
                // Exceptions are filed under the fixed stype "behavior" with flag 1, regardless of
                // the wrapper's stype.
                core.reportEvent("behavior", eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * 上报全部安装反馈，不关联任何广告
     */
    public static void reportInstallStatisticsAll(Context context, String pkgName, int action) {
        // Reports an install action for a package name without any ad data, so there is no id, sid
        // or logid.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                // The caller-supplied action integer goes into the ac field unchanged.
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_THISTA).key(KEY_PKG).value(pkgName).key(KEY_AC).value(action).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                eventBuilder.endObject();
                // Filed under the fixed stype "native" with flag 0.
                core.reportEvent("native", eventBuilder.toString(), 0);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * 上报安装状态
     *
     * @param subCode 不传时默认为-1
     */
    public static void reportInstallStatistics(Context context, ToolDataWrapper wrapper, long action, int subCode, String subStatus) {
        // Main install-status builder; the two shorter overloads below fill in defaults and end up
        // here.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {

                // The id, package, action and timestamp are always present in the inner event.
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_THIST).key(KEY_ID).value(wrapper.getToolDataId()).key(KEY_PKG).value(wrapper.getPkgName()).key(KEY_AC).value(action).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                //action大于0时上报logid
                if (action > 0) {
                    // The logid, sc and st fields are only considered when action is positive.
                    // With action 0 or below, all three are left out even if subCode and subStatus
                    // are set.
                    eventBuilder.key(KEY_LOGID).value(wrapper.getLogId());
                    //sc  subcode大于0时上报
                    if (subCode > 0) {
                        // A subCode of 0 or below is omitted. The -1 default from the
                        // three-argument overload is therefore never sent.
                        eventBuilder.key(KEY_SC).value(subCode);
                    }
                    //st  subStatus非空时上报
                    if (!TextUtils.isEmpty(subStatus)) {
                        eventBuilder.key(KEY_ST).value(subStatus);
                    }
                }
                // The inner object must be closed before toString, because its text becomes the
                // encoded payload of the outer envelope.
                eventBuilder.endObject();

                // The inner event is encoded with Utils.encode and nested as the KEY_END string of
                // an outer object keyed KEY_VALUE_JM. Only the envelope is sent.
                JSONStringer eventBuilder1 = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_JM).key(KEY_END).value(Utils.encode(eventBuilder.toString()));

                // The envelope is closed inline here and sent under "native" with flag 0.
                core.reportEvent("native", eventBuilder1.endObject().toString(), 0);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * 上报安装状态
     */
    public static void reportInstallStatistics(Context context, ToolDataWrapper wrapper, long action, int subCode) {
        // Passes a null subStatus, so no st field is written.
        reportInstallStatistics(context, wrapper, action, subCode, null);
    }

    /**
     * 上报安装状态
     */
    public static void reportInstallStatistics(Context context, ToolDataWrapper wrapper, long action) {
        // Passes subCode -1, which fails the positive check, so neither sc nor st is written.
        reportInstallStatistics(context, wrapper, action, -1);
    }

    /**
     * 上报展示
     */
    public static void reportShow(Context context, ToolDataWrapper wrapper) {
        // Show event for a single wrapper. The logid is optional here, and the tool data id is
        // sent as a one-element ids array.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                // The sid is read from the wrapper's sid field.
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(wrapper.sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                if (!TextUtils.isEmpty(wrapper.getLogId())) {
                    eventBuilder.key(KEY_LOGID).value(wrapper.getLogId());
                }
                // ids is always a JSON array, even for one id, for example [123].
                eventBuilder.key(KEY_IDS).array().value(wrapper.getToolDataId()).endArray();

                // Only the "online" and "cmbrand" stypes add the package here, a narrower set than
                // the one used for click events.
                if (wrapper.getStype().equals("online") || wrapper.getStype().equals("cmbrand")) {
                    eventBuilder.key(KEY_PKG).value(wrapper.getPkgName());
                }

                eventBuilder.endObject();
                // Show events are filed under the wrapper's stype with flag 1.
                core.reportEvent(wrapper.stype, eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * 上报在线展示
     */
    public static void reportOnlineShow(final Context context, final AdData data) {
        // Show feedback counterpart of reportOnlineClick. It takes the same ThreadUtils path but
        // builds a show action instead of a click action.
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                String uid = SharedPrefsUtils.getInstance(context).getUniqueUid();
                OnlineFeedbackAction statsAction = OnlineFeedbackAction.buildShowAction(OnlineStatsConfig.getCurrentTimestamp());
                OnlineFeedbackCore.getInstance(context, uid).doHttpRequestFeedback(statsAction, data);
            }
        });
    }

    /**
     * Sends one show event per log id in the ReportShow and does not check the log priority.
     */
    public static void reportShow(Context context, ReportShow info) {
        ToolStatsCore report = ToolStatsCore.getInstance(context);
        // The time is captured once, so every event from one call carries the same ts value.
        long nowTime = System.currentTimeMillis();
        // Each log id gets its own try block, so a failure on one id does not stop the rest from
        // being sent.
        for (String logid : info.logIds) {
            try {
                JSONStringer eventBuilder = new JSONStringer().object().key(KEY_KEY)
                        .value(KEY_VALUE_SHOW).key(KEY_SID).value(info.sid)
                        .key(KEY_LOGID).value(logid).key(KEY_TIMESTAMP).value(nowTime).endObject();
                // Each event is sent under info.stype with flag 1, and a JSONException is
                // discarded without logging.
                report.reportEvent(info.stype, eventBuilder.toString(), 1);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The channel wrappers below only choose the stype constant and delegate to
     * reportSDKChannelShow, reportSDKChannelClick or reportSDKChannelClose with the caller's sid.
     */
    public static void reportAMShow(Context context, int sid) {
        reportSDKChannelShow(context, REPORT_STYPE_AM, sid);
    }

    public static void reportAM1Show(Context context, int sid) {
        reportSDKChannelShow(context, REPORT_STYPE_AM1, sid);
    }

    public static void reportAMClick(Context context, int sid) {
        reportSDKChannelClick(context, REPORT_STYPE_AM, sid);
    }

    public static void reportAM1Click(Context context, int sid) {
        reportSDKChannelClick(context, REPORT_STYPE_AM1, sid);
    }

    public static void reportBZShow(Context context, int sid) {
        reportSDKChannelShow(context, REPORT_STYPE_BZ, sid);
    }

    public static void reportBZClick(Context context, int sid) {
        reportSDKChannelClick(context, REPORT_STYPE_BZ, sid);
    }

    public static void reportADXShow(Context context, int sid) {
        reportSDKChannelShow(context, REPORT_STYPE_ADX, sid);
    }

    public static void reportADXClick(Context context, int sid) {
        reportSDKChannelClick(context, REPORT_STYPE_ADX, sid);
    }

    public static void reportOguryShow(Context context, int sid) {
        reportSDKChannelShow(context, REPORT_STYPE_OG, sid);
    }

    public static void reportOguryClick(Context context, int sid) {
        reportSDKChannelClick(context, REPORT_STYPE_OG, sid);
    }

    public static void reportOguryClose(Context context, int sid) {
        reportSDKChannelClose(context, REPORT_STYPE_OG, sid);
    }

    // fb interstitial report
    public static void reportFBInterstitialShow(Context context, int sid) {
        // The three interstitial wrappers use the private REPORT_STYPE_FBIS constant, which is
        // reachable only through them.
        reportSDKChannelShow(context, REPORT_STYPE_FBIS, sid);
    }

    public static void reportFBInterstitialClick(Context context, int sid) {
        reportSDKChannelClick(context, REPORT_STYPE_FBIS, sid);
    }

    public static void reportFBInterstitialClose(Context context, int sid) {
        reportSDKChannelClose(context, REPORT_STYPE_FBIS, sid);
    }

    // admob interstitial report
    public static void reportAdmobInterstitialShow(Context context, int sid) {
        // The three interstitial wrappers here use REPORT_STYPE_AMIS.
        reportSDKChannelShow(context, REPORT_STYPE_AMIS, sid);
    }

    public static void reportAdmobInterstitialClick(Context context, int sid) {
        reportSDKChannelClick(context, REPORT_STYPE_AMIS, sid);
    }

    public static void reportAdmobInterstitialClose(Context context, int sid) {
        reportSDKChannelClose(context, REPORT_STYPE_AMIS, sid);
    }

    /**
     * Minimal show event holding only key, sid and timestamp, filed under the channel string SN
     * with flag 1.
     */
    private static void reportSDKChannelShow(Context context, String SN, int sid) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
                // Any Exception, not just JSONException, is caught and discarded, so a failure
                // leaves no trace.
                core.reportEvent(SN, e.toString(), 1);
            } catch (Exception io) {
            }
        }
    }

    /**
     * Same shape as the show helper, but with KEY_VALUE_TCTC and flag 0.
     */
    private static void reportSDKChannelClick(Context context, String SN, int sid) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
                core.reportEvent(SN, e.toString(), 0);
            } catch (Exception io) {
            }
        }
    }

    /**
     * Same shape again, with the private KEY_VALUE_CLOSE value and flag 0.
     */
    private static void reportSDKChannelClose(Context context, String SN, int sid) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_CLOSE).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
                core.reportEvent(SN, e.toString(), 0);
            } catch (Exception io) {
            }
        }
    }

    /**
     * 上报展示
     */
    public static void reportShow(Context context, ToolDataWrapper wrapper, int pos) {
        // Unlike the two-argument reportShow, this overload always writes the logid, even when it
        // is empty, and also writes the given position.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(wrapper.sid).key(KEY_LOGID).value(wrapper.getLogId()).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                // The position is wrapped in a one-element array, for example pos=2 gives [2],
                // unlike the scalar pos field in click events.
                eventBuilder.key(KEY_POSITION).array().value(pos).endArray();
                eventBuilder.key(KEY_IDS).array().value(wrapper.getToolDataId()).endArray();
                eventBuilder.endObject();
                core.reportEvent(wrapper.stype, eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * The package is added only when the ad data is a FacebookData whose getAdType() returns 1,
     * and it is read from the data's pkgName field.
     */
    public static void reportFbShow(Context context, int pos, ToolDataWrapper wrapper) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(wrapper.sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                AdData data = wrapper.getData();
                if (data instanceof FacebookData) {
                    FacebookData fbData = (FacebookData) data;
                    if (fbData.getAdType() == 1) {
                        e.key(KEY_PKG).value(fbData.pkgName);
                    }
                }
                // A pos of -1, which is what the two-argument overload passes, omits the field.
                if (pos != -1) {
                    e.key(KEY_POSITION).value(pos);
                }
                // Reading sourceId sits inside the try, so a null data object throws here and is
                // silently dropped by the catch-all.
                String sourceId = data.sourceId;
                if (!TextUtils.isEmpty(sourceId)) {
                    e.key(KEY_PLACEMENT_ID).value(sourceId);
                }
                e.endObject();
                // Always filed under REPORT_STYPE_FB with flag 1, whatever the wrapper's own stype
                // is.
                core.reportEvent(REPORT_STYPE_FB, e.toString(), 1);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the same core fields as reportClick (logid, pos, id, pre-click details, sid,
     * placement) under the KEY_VALUE_TCPP value. It leaves out the stype package, referrer and
     * directgp fields and wraps the result in the KEY_VALUE_JM envelope.
     */
    public static void reportTriggerPreParse(Context context, ToolDataWrapper wrapper) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCPP).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                if (!TextUtils.isEmpty(wrapper.getLogId())) {
                    eventBuilder.key(KEY_LOGID).value(wrapper.getLogId());
                }
                AdData data = wrapper.getData();
                int position = data.pos;
                if (position != -1) {
                    eventBuilder.key(KEY_POSITION).value(position);
                }
                eventBuilder.key(KEY_ID).value(wrapper.getToolDataId());

                // The same pre-click rule as in reportClick applies: a positive pre-click count
                // and a non-null ParseResult are both required.
                if (wrapper.getPreClick() > 0) {//表示预点击过，上报预点击类型和预点击的包名
                    ParseResult preResult = wrapper.getPreResult();
                    if (preResult != null) {
                        String pc_type = convertClickType(preResult.type);
                        eventBuilder.key(KEY_PRECLICK_TYPE).value(pc_type);
                        eventBuilder.key(KEY_PKG).value(wrapper.getPkgName());
                    }
                }

                eventBuilder.key(KEY_SID).value(wrapper.getSid());
                String sourceId = data.sourceId;
                if (!TextUtils.isEmpty(sourceId)) {
                    eventBuilder.key(KEY_PLACEMENT_ID).value(sourceId);
                }
                eventBuilder.endObject();

                // The finished inner event is encoded and nested as the KEY_END string, as in
                // reportInstallStatistics.
                JSONStringer eventBuilder1 = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_JM).key(KEY_END).value(Utils.encode(eventBuilder.toString()));

                // The envelope is sent under the wrapper's stype with flag 0.
                core.reportEvent(wrapper.stype, eventBuilder1.endObject().toString(), 0);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * For a FacebookData with getAdType() 1, the valid click time is recorded before the event is
     * built. That step runs outside the try, so a failure there is not swallowed.
     */
    public static void reportFbClick(Context context, int pos, ToolDataWrapper wrapper) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            AdData data = wrapper.getData();
            if (data instanceof FacebookData && ((FacebookData) data).getAdType() == 1) {
                ToolCacheManager.getInstance(context).updateOrInsertValidClickTime(wrapper);
            }
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(wrapper.sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                if (data instanceof FacebookData) {
                    FacebookData fbData = (FacebookData) data;
                    if (fbData.getAdType() == 1) {
                        // The package comes from wrapper.getPkgName(), while reportFbShow reads it
                        // from the data's pkgName field.
                        e.key(KEY_PKG).value(wrapper.getPkgName());
                    }
                }
                String sourceId = data.sourceId;
                if (!TextUtils.isEmpty(sourceId)) {
                    e.key(KEY_PLACEMENT_ID).value(sourceId);
                }
                if (pos != -1) {
                    e.key(KEY_POSITION).value(pos);
                }
                e.endObject();
                // Filed under REPORT_STYPE_FB with flag 0, regardless of the wrapper's stype.
                core.reportEvent(REPORT_STYPE_FB, e.toString(), 0);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Passes -1 as the position, so no pos field is written.
     */
    public static void reportFbClick(Context context, ToolDataWrapper wrapper) {
        reportFbClick(context, -1, wrapper);
    }

    /**
     * Passes -1 as the position, so no pos field is written.
     */
    public static void reportFbShow(Context context, ToolDataWrapper wrapper) {
        reportFbShow(context, -1, wrapper);
    }

    //预点击类别结束
    public static void reportPreClickEnd(Context context, AdData data, int click_type, int loop, long loop_index) {
        // All three fields come from the AdData itself rather than a wrapper, and click_type is
        // written raw as ptype without going through convertClickType.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            try {
                ToolStatsCore report = ToolStatsCore.getInstance(context);
                // The loop count and loop_index go into the loop and tsi fields unchanged.
                JSONStringer value = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_PCLICK)
                        .key(KEY_ID).value(data.id)
                        .key(KEY_LOGID).value(data.logId).key(KEY_SID).value(data.sid).key(KEY_PTYPE).value(click_type)
                        .key(KEY_LOOP).value(loop).key(KEY_TSI).value(loop_index).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();

                // The event is wrapped in the KEY_VALUE_JM envelope and sent under "native" with
                // flag 1.
                JSONStringer eventBuilder1 = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_JM).key(KEY_END).value(Utils.encode(value.toString()));
                report.reportEvent("native", eventBuilder1.endObject().toString(), 1);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Needs log priority 4 or higher, matching reportException.
     */
    public static void reportPerParseUrl(Context context, AdData data, String url, int loop) {
        if (4 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            try {
                ToolStatsCore report = ToolStatsCore.getInstance(context);
                JSONStringer value = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_PER_PARSE)
                        .key(KEY_ID).value(data.id)
                        .key(KEY_LOGID).value(data.logId).key(KEY_SID).value(data.sid).key(KEY_LOOP).value(loop)
                        .key(KEY_VALUE_PER_PARSE_URL).value(url).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject();
                // The unencoded inner JSON, including the URL, is passed to LogHelper.d before
                // encoding, without the isLogEnabled check used elsewhere.
                LogHelper.d(TAG, "PARSE URL:" + value.toString());
                // As with the other pre-parse events, only the encoded envelope is reported.
                JSONStringer eventBuilder1 = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_JM).key(KEY_END).value(Utils.encode(value.toString()));
                report.reportEvent("native", eventBuilder1.endObject().toString(), 1);
            } catch (JSONException ignored) {
            }
        }
    }

    //预解析缓存结束
    public static void reportPreparseCacheEnd(Context context, AdData data, int click_type, int loop, long loop_index) {
        // Same field set as reportPreClickEnd, under KEY_VALUE_PREPARSE_CACHE, plus the data's
        // preParseCacheType in the tts_t field.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            try {
                ToolStatsCore report = ToolStatsCore.getInstance(context);
                JSONStringer value = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_PREPARSE_CACHE)
                        .key(KEY_ID).value(data.id)
                        .key(KEY_LOGID).value(data.logId).key(KEY_SID).value(data.sid).key(KEY_PTYPE).value(click_type)
                        .key(KEY_LOOP).value(loop).key(KEY_TSI).value(loop_index).key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                        .key(KEY_PREPARSE_CACHE_TYPE).value(data.preParseCacheType).endObject();

                // The event is wrapped in the KEY_VALUE_JM envelope and sent under "native" with
                // flag 1.
                JSONStringer eventBuilder1 = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_JM).key(KEY_END).value(Utils.encode(value.toString()));

                report.reportEvent("native", eventBuilder1.endObject().toString(), 1);
            } catch (JSONException ignored) {
            }
        }
    }


    /**
     * 上报展示
     */
    public static void reportAdmobBannerShow(Context context, int sid, String stype, long id) {
        // The stype comes from the caller, while the matching click method always uses
        // REPORT_STYPE_AMB.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                // The id argument is sent as a one-element ids array.
                eventBuilder.key(KEY_IDS).array().value(id).endArray();
                eventBuilder.endObject();
                core.reportEvent(stype, eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * Click events from here carry a scalar id field instead of an ids array, and are always filed
     * under REPORT_STYPE_AMB with flag 0.
     */
    public static void reportAdmobBannerClick(Context context, int sid, long id) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_ID).value(id).endObject();
                core.reportEvent(REPORT_STYPE_AMB, e.toString(), 0);
            } catch (Exception io) {
            }
        }
    }

    /**
     * Same structure as reportAdmobBannerShow, with the stype supplied by the caller.
     */
    public static void reportMopubBannerShow(Context context, int sid, String stype, long id) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                eventBuilder.key(KEY_IDS).array().value(id).endArray();
                eventBuilder.endObject();
                core.reportEvent(stype, eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }


    /**
     * The click counterpart always uses REPORT_STYPE_MPB with flag 0 and a scalar id.
     */
    public static void reportMopubBannerClick(Context context, int sid, long id) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_ID).value(id).endObject();
                core.reportEvent(REPORT_STYPE_MPB, e.toString(), 0);
            } catch (Exception io) {
            }
        }
    }

    /**
     * Same show shape as the banner methods, with sid, ts and a one-element ids array.
     */
    public static void reportPritaTorShow(Context context, int sid, long id) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                // Both PritaTor events use the fixed stype "pritator".
                eventBuilder.key(KEY_IDS).array().value(id).endArray();
                eventBuilder.endObject();
                core.reportEvent(REPORT_STYPE_PRITATOR, eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * Click event with a scalar id field and flag 0.
     */
    public static void reportPritaTorClick(Context context, int sid, long id) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_ID).value(id).endObject();
                core.reportEvent(REPORT_STYPE_PRITATOR, e.toString(), 0);
            } catch (Exception io) {
            }
        }
    }

    /**
     * Mirrors reportFbClick but checks for FacebookOneData and files under REPORT_STYPE_FB1.
     */
    public static void reportFb1Click(Context context, int pos, ToolDataWrapper wrapper) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            AdData data = wrapper.getData();
            // The valid click time is recorded only for getAdType() 1, and this runs before the
            // try block.
            if (data instanceof FacebookOneData && ((FacebookOneData) data).getAdType() == 1) {
                ToolCacheManager.getInstance(context).updateOrInsertValidClickTime(wrapper);
            }
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(wrapper.sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                if (data instanceof FacebookOneData) {
                    FacebookOneData fbData = (FacebookOneData) data;
                    if (fbData.getAdType() == 1) {
                        e.key(KEY_PKG).value(wrapper.getPkgName());
                    }
                }
                if (pos != -1) {
                    e.key(KEY_POSITION).value(pos);
                }
                String sourceId = data.sourceId;
                if (!TextUtils.isEmpty(sourceId)) {
                    e.key(KEY_PLACEMENT_ID).value(sourceId);
                }
                e.endObject();
                core.reportEvent(REPORT_STYPE_FB1, e.toString(), 0);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Mirrors reportFbShow for FacebookOneData. Here the placement id is written before pos, but
     * the order does not change which fields are present.
     */
    public static void reportFb1Show(Context context, int pos, ToolDataWrapper wrapper) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(wrapper.sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                AdData data = wrapper.getData();
                if (data instanceof FacebookOneData) {
                    FacebookOneData fbData = (FacebookOneData) data;
                    if (fbData.getAdType() == 1) {
                        // The package is read from the data's pkgName field, as in reportFbShow.
                        e.key(KEY_PKG).value(fbData.pkgName);
                    }
                }
                String sourceId = data.sourceId;
                if (!TextUtils.isEmpty(sourceId)) {
                    e.key(KEY_PLACEMENT_ID).value(sourceId);
                }
                if (pos != -1) {
                    e.key(KEY_POSITION).value(pos);
                }
                e.endObject();
                // Filed under REPORT_STYPE_FB1 with flag 1.
                core.reportEvent(REPORT_STYPE_FB1, e.toString(), 1);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Click event with a scalar id, filed under REPORT_STYPE_TBW with flag 0.
     */
    public static void reportTaboolaClick(Context context, int sid, long id) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                JSONStringer e = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).key(KEY_ID).value(id).endObject();
                core.reportEvent(REPORT_STYPE_TBW, e.toString(), 0);
            } catch (Exception io) {
            }
        }
    }


    /**
     * Show event with a one-element ids array, filed under REPORT_STYPE_TBW with flag 1.
     */
    public static void reportTaboolaShow(Context context, int sid, long id) {
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);

            JSONStringer eventBuilder = null;
            try {
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(sid).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
                eventBuilder.key(KEY_IDS).array().value(id).endArray();
                eventBuilder.endObject();
                core.reportEvent(REPORT_STYPE_TBW, eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d(TAG, "create report content failed.", e);
                }
            }
        }
    }

    /**
     * Both wrappers delegate to the generic channel helpers with REPORT_STYPE_AVOC.
     */
    public static void reportAvocShow(Context context, int sid) {
        reportSDKChannelShow(context, REPORT_STYPE_AVOC, sid);
    }

    public static void reportAvocClick(Context context, int sid) {
        reportSDKChannelClick(context, REPORT_STYPE_AVOC, sid);
    }

    /**
     * 上报exg gaid/aid
     */
    public static void reportExgGaidAnid(Context context, ToolDataWrapper wrapper, String type, String hosname, String param) {
        // The priority check comes first, so with priority below 1 a null wrapper returns silently
        // without the log line.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            JSONStringer eventBuilder = null;
            // A null wrapper is logged and the method returns before any ToolStatsCore lookup.
            if (wrapper == null) {
                LogHelper.d("ToolStatsHelper", "上报exg，data是空的，不上报");
                return;
            }
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                // The type, host name and param strings are written as given, followed by the
                // timestamp and the wrapper's tool data id.
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_EXG_GAID).key(KEY_LOGID)
                        .value(wrapper.getLogId()).key(KEY_EXG_TYPE)
                        .value(type).key(KEY_EXG_HOST).value(hosname).key(KEY_EXG_PARAM).value(
                                param).key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                        .key(KEY_ID).value(wrapper.getToolDataId()).endObject();

                LogHelper.d("ToolStatsHelper", "exg_gaid:" + eventBuilder.toString());
                // The plain JSON is also passed to LogHelper.d just before being sent under the
                // wrapper's stype with flag 1.
                core.reportEvent(wrapper.stype, eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d("ToolStatsHelper", "reportExgGaidAnid failed.", e);
                }
            }
        }
    }

    /**
     * 上报exg is modify
     */
    public static void reportExgIsModify(Context context, ToolDataWrapper wrapper, String ismodify, String hosname) {
        // Uses the same KEY_VALUE_EXG_GAID event value as reportExgGaidAnid. The two are told
        // apart by the fields present: isModify here, device_id_type and device_id_param there.
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            JSONStringer eventBuilder = null;
            if (wrapper == null) {
                LogHelper.d("ToolStatsHelper", "上报exg，data是空的_modify，不上报");
                return;
            }
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                // The isModify and host name strings are written as given; no device id type or
                // param field is added.
                eventBuilder = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_EXG_GAID).key(KEY_LOGID)
                        .value(wrapper.getLogId()).key(KEY_EXG_ISMODITY)
                        .value(ismodify).key(KEY_EXG_HOST).value(hosname).key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                        .key(KEY_ID).value(wrapper.getToolDataId()).endObject();

                LogHelper.d("ToolStatsHelper", "exg_ismodify:" + eventBuilder.toString());
                core.reportEvent(wrapper.stype, eventBuilder.toString(), 1);
            } catch (JSONException e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.d("ToolStatsHelper", "reportExgIsModify failed.", e);
                }
            }
        }
    }

    /**
     * No JSON is built here: the caller's info string is sent as-is under the caller's type with
     * flag 1.
     */
    public static void reportVideoShow(Context context, String type, String info){
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                // Any exception from reportEvent is caught and discarded.
                core.reportEvent(type, info, 1);
            } catch (Exception io) {
            }
        }
    }

    /**
     * Same pass-through as reportVideoShow, but with flag 0.
     */
    public static void reportVideoClick(Context context, String type, String info){
        if (1 <= SharedPrefsUtils.getInstance(context).getLogPriority()) {
            final ToolStatsCore core = ToolStatsCore.getInstance(context);
            try {
                core.reportEvent(type, info, 0);
            } catch (Exception io) {
            }
        }
    }
}
