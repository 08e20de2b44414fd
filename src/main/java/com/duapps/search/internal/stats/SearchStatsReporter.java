/*
 * Counter-style events go through reportString, mostly with key "search" or "k_srh" and the event
 * name as the value. Events with fields build a JSONObject and go through reportJson into
 * reportJsonFull. Both paths may log through SearchLog, then pass the event to StatsClient with
 * the same fixed numeric arguments. A JSONException while building a payload is caught, so that
 * event is dropped.
 */
package com.duapps.search.internal.stats;

import android.content.Context;
import android.os.Build;

import com.daldato.dxservice.core.StatsConfig;
import com.daldato.dxservice.core.StatsClient;
import com.duapps.search.internal.engine.FloatWindowController;
import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.search.internal.utils.SearchLog;
import com.duapps.search.internal.utils.SearchPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends search analytics events through StatsClient, either as a plain string
 * value or as a JSON object.
 */
public class SearchStatsReporter {

    /**
     * Obtained from StatsClient.getInstance with the application context; every report method ends
     * in a call on it.
     */
    private StatsClient statsClient;
    /**
     * Passed to reportJson by the JSON events whose methods take no context.
     */
    private Context appContext;

    private static SearchStatsReporter instance;

    /**
     * Double-checked creation under the class lock; the first caller's context is reduced to its
     * application context, and later calls ignore their argument.
     */
    public static SearchStatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchStatsReporter.class) {
                if (instance == null) {
                    instance = new SearchStatsReporter(context);
                }
            }
        }

        return instance;
    }

    /**
     * setMode(0) and StatsConfig.setDebug(false) run once, at construction, before any event is
     * sent.
     */
    private SearchStatsReporter(Context context) {
        appContext = context.getApplicationContext();
        statsClient = StatsClient.getInstance(context.getApplicationContext());
        statsClient.setMode(0);
        StatsConfig.setDebug(false);
    }

    public void reportJson(Context context, String key, JSONObject json) {
        // Always passes false for upload.
        reportJsonFull(context, key, json, false);
    }

    /**
     * When debug logging is on, json.toString() is called before sending, so a null json fails
     * here rather than inside StatsClient.
     */
    public void reportJsonFull(Context context, String key, JSONObject json, boolean upload) {
        if (SearchLog.debugEnabled) {
            SearchLog.debug("SearchStatsReportHelper", "key: " + key + ", json: " + json.toString());
        }
        statsClient.reportJson(key, 0, 1, 4, json);
    }

    public void reportString(String key, String value) {
        // The value is logged only when debug logging is on; the event is sent either way.
        if (SearchLog.debugEnabled) {
            SearchLog.debug("SearchStatsReportHelper", "key: " + key + ", value: " + value);
        }
        statsClient.reportString(key, 0, 1, 4, value);
    }

    public void reportSearchDisableStatus(Context context) {
        sendDisableStatus(context);
    }

    /**
     * Reports only while the search feature is off; otherwise nothing is sent.
     */
    private void sendDisableStatus(Context context) {
        if (FloatWindowController.getInstance(context).isSearchOn()) {
            return;
        }
        // hw is true only on EMUI devices that lack the float window permission.
        boolean hwControlDisabled = CommonUtils.isEmui()
                && !CommonUtils.hasFloatWindowPermission(context);
        // ver6 is true on API 23 and up when overlays cannot be drawn; tar23 only on API 23
        // exactly, when SearchPrefs says an install disabled search. On API 23 with no overlay
        // permission and that flag set, a non-EMUI device sends ver6 and tar23 true and hw false
        // under key sh_drsk.
        final boolean ver6Disabled = Build.VERSION.SDK_INT >= 23
                && !CommonUtils.canDrawOverlays(context.getApplicationContext());
        final boolean sign23Disabled = Build.VERSION.SDK_INT == 23
                && SearchPrefs.isDisabledByInstallApp(context);
        // Built after all three flags are computed; each is written as a boolean field.
        JSONObject json = new JSONObject();
        try {
            json.put("ver6", ver6Disabled);
            json.put("tar23", sign23Disabled);
            json.put("hw", hwControlDisabled);
            reportJson(context, "sh_drsk", json);
        } catch (JSONException e) {
            // The payload could not be built, so the event is skipped and the error is logged only
            // when debug logging is on.
            if (SearchLog.debugEnabled) {
                SearchLog.error("SearchStatsReportHelper", " new json of report search disable status exception : " + e.toString());
            }
        }
    }

    /**
     * search_bar_show.：1
     * 当用户看到搜索栏时统计
     */
    public void reportSearchBarShow() {
        SearchLog.debug("SearchStatsReportHelper", "search_bar_show，1");
        // Counter events send the event name as the value under the shared key "search".
        reportString("search", "search_bar_show");
    }

    /**
     * search_bar_click.：1
     * 用户点击搜索栏后统计
     */
    public void reportSearchBarClick() {
        SearchLog.debug("SearchStatsReportHelper", "search_bar_click，1");
        reportString("search", "search_bar_click");
    }

    /**
     * search_records_show.：1
     * 当用户看到最近搜索记录时统计
     */
    public void reportSearchRecordsShow() {
        SearchLog.debug("SearchStatsReportHelper", "search_records_show，1");
        reportString("search", "search_records_show");
    }

    /**
     * search_records_click.：1
     * 当用户点击搜索记录后统计
     */
    public void reportSearchRecordsClick() {
        SearchLog.debug("SearchStatsReportHelper", "search_records_click，1");
        reportString("search", "search_records_click");
    }

    /**
     * single_record_delete.：1
     * 当删除一条搜索记录后统计
     */
    public void reportSingleRecordDelete() {
        SearchLog.debug("SearchStatsReportHelper", "single_record_delete，1");
        reportString("search", "single_record_delete");
    }

    /**
     * all_records_delete.：1
     * 当删除所有搜索记录后统计
     */
    public void reportAllRecordsDelete() {
        SearchLog.debug("SearchStatsReportHelper", "all_records_delete，1");
        reportString("search", "all_records_delete");
    }

    /**
     * search_engine_used.：搜索使用的搜索引擎
     */
    public void reportSearchEngineUsed(String engine) {
        SearchLog.debug("SearchStatsReportHelper", "search_engine_used：" + engine);
        // Here the key names the event and the engine string is the value, unlike the fixed
        // "search" key of the counters.
        reportString("search_engine_used", engine);

    }

    /**
     * mysearch_item_count.：mysearch条目数量
     */
    public void reportMySearchItemCount(int count) {
        // appContext, not a caller's context, goes to reportJson; a JSONException leaves the event
        // unsent.
        try {
            SearchLog.debug("SearchStatsReportHelper", "mysearch_item_count ---> " + count);
            JSONObject json = new JSONObject();
            json.put("count", count);
            reportJson(appContext, "mysearch_item_count", json);
        } catch (JSONException ignore) {

        }
    }

    /**
     * mysearch_click.：mysearch点击
     */
    public void reportMySearchClick() {
        SearchLog.debug("SearchStatsReportHelper", "mysearch_click，1");
        // Counted as a plain string event under "search", separate from the mysearch_item_count
        // JSON event.
        reportString("search", "mysearch_click");
    }

    /**
     * no_net_fragment_show.：无网络情况下显示无网络提示界面
     */
    public void reportNoNetFragmentShow() {
        SearchLog.debug("SearchStatsReportHelper", "no_net_fragment_show，1");
        reportString("search", "no_net_fragment_show");
    }

    /**
     * check_net_button_click.：检测网络配置按钮点击
     */
    public void reportCheckNetButtonClick() {
        SearchLog.debug("SearchStatsReportHelper", "check_net_button_click，1");
        reportString("search", "check_net_button_click");
    }

    /**
     * search_result.：搜索结果
     */
    public void reportSearchResult(String keywordType, String engineName, long time) {
        SearchLog.debug("SearchStatsReportHelper", "search_result，" + "category:" + keywordType + "，code:" + engineName + "，interval:" + time);
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put returns the same object, so the fields chain; the time argument is
            // sent as the interval field.
            json.put("category", keywordType).put("code", engineName).put("interval", time);
            reportJson(appContext, "search_result", json);
        } catch (JSONException ignore) {

        }
    }


    /**
     * search_buzz_show_[source]: 1
     */
    public void reportSearchBuzzShow(String contentType) {
        SearchLog.debug("SearchStatsReportHelper", "search_buzz_show_" + contentType + "：1");
        // The content type becomes a suffix of the event name, so "news" sends
        // search_buzz_show_news.
        reportString("search", "search_buzz_show_" + contentType);

    }

    /**
     * search_buzz_click_[source]: 1
     */
    public void reportSearchBuzzClick(String contentType) {
        SearchLog.debug("SearchStatsReportHelper", "search_buzz_click_" + contentType + "：1");
        reportString("search", "search_buzz_click_" + contentType);
    }

    /**
     * search_reload_show: 1
     */
    public void reportSearchReloadShow() {
        SearchLog.debug("SearchStatsReportHelper", "search_reload_show：1");
        reportString("search", "search_reload_show");
    }

    /**
     * search_reload_click: 1
     */
    public void reportSearchReloadClick() {
        SearchLog.debug("SearchStatsReportHelper", "search_reload_click：1");
        reportString("search", "search_reload_click");
    }

    /**
     * search_ad_load: 1
     */
    public void reportSearchAdLoad() {
        SearchLog.debug("SearchStatsReportHelper", "search_ad_load：1");
        reportString("search", "search_ad_load");
    }


    /**
     * search_ad_show: 1
     */
    public void reportSearchAdShow() {
        SearchLog.debug("SearchStatsReportHelper", "search_ad_show：1");
        reportString("search", "search_ad_show");
    }


    /**
     * search_ad_click: 1
     */
    public void reportSearchAdClick() {
        SearchLog.debug("SearchStatsReportHelper", "search_ad_click：1");
        reportString("search", "search_ad_click");
    }


    /**
     * search_buzz_result_card_click_[source]: 1
     */
    public void reportBuzzResultCardClick(String errorReason) {
        SearchLog.debug("SearchStatsReportHelper", "search_buzz_result_card_click_" + errorReason + "：1");
        // The argument becomes the event name's suffix, as in the buzz show and click events.
        reportString("search", "search_buzz_result_card_click_" + errorReason);

    }


    /**
     * search_icon_result_card_click_[source]: 1
     */
    public void reportIconResultCardClick(String errorReason) {
        SearchLog.debug("SearchStatsReportHelper", "search_icon_result_card_click_" + errorReason + "：1");
        // Same suffix scheme, for icon result cards.
        reportString("search", "search_icon_result_card_click_" + errorReason);
    }


    /**
     * search_buzz_swipe_item_click: 1
     */
    public void reportSearchBuzzSwipeItemClick() {
        SearchLog.debug("SearchStatsReportHelper", "search_buzz_swipe_item_click：1");
        reportString("search", "search_buzz_swipe_item_click");

    }


    /**
     * search_buzz_swipe_click: 1
     */
    public void reportSearchBuzzSwipeClick() {
        SearchLog.debug("SearchStatsReportHelper", "search_buzz_swipe_click：1");
        reportString("search", "search_buzz_swipe_click");
    }


    /**
     * search_buzz_request_result: {"code", "time", "channel"}
     */
    public void reportBuzzRequest(int code, long time, String source) {
        // Delegates unchanged, so both names send the same event.
        reportBuzzRequestResult(code, time, source);
    }

    public void reportBuzzRequestResult(int code, long time, String source) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("time", time);
            json.put("channel", source);
            // Logged after all three fields are set, so the log shows exactly what is sent; source
            // goes out as the channel field.
            SearchLog.debug("SearchStatsReportHelper", "search_buzz_request_result : " + json.toString());
            reportJson(appContext, "search_buzz_request_result", json);
        } catch (JSONException ignore) {

        }
    }


    /**
     * search_hotwords_refresh_click: 1
     */
    public void reportHotwordsRefreshClick() {
        SearchLog.debug("SearchStatsReportHelper", "search_hotwords_refresh_click：1");
        reportString("search", "search_hotwords_refresh_click");
    }

    public void reportSfShow() {
        if (SearchLog.debugEnabled) {
            SearchLog.debug("SearchStatsReportHelper", "sfshow：1");
        }
        // The sf and k_ssic events use key "k_srh" and log only when debug logging is on.
        reportString("k_srh", "sfshow");
    }

    public void reportSfClick() {
        if (SearchLog.debugEnabled) {
            SearchLog.debug("SearchStatsReportHelper", "sfclick：1");
        }
        reportString("k_srh", "sfclick");
    }

    public void reportKSsicShow() {
        if (SearchLog.debugEnabled) {
            SearchLog.debug("SearchStatsReportHelper", "k_ssic：1");
        }
        reportString("k_srh", "k_ssic");
    }
}
