/*
 * Fetches swipe configuration from a server and stores the returned sections in SwipeSharedPref.
 * pullConfig puts the common parameters plus module=swipe in the query string, and sends the
 * stored package and config timestamps as a JSON body through HttpPostClient. On a 200 response it
 * hands the "pkg" and "conf" objects to parsePkgData and parseConf, which pass "conf" on to one
 * parse method per sub-section. Each parse method returns early when its section is missing, so
 * absent sections leave earlier stored values in place. A 304 response counts as success and
 * writes nothing.
 */
package com.daldato.lazyswipe.pull;

import android.content.Context;
import android.text.TextUtils;

import com.daldato.common.params.CommonParams;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.duapps.search.internal.utils.SearchPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigPuller {

    private final Context appContext;
    /**
     * One client is created per puller and reused for every pull.
     */
    private final HttpPostClient requester;
    /**
     * Default endpoint, used only when the CONFIG_URL_PROPERTY system property is unset; it is
     * public and non-final, so other code can replace it before a pull.
     */
    public static String configUrl = "http://common.example/appLock/getConf";
    /** A system property that, when set, points the pull at another config server (a local stand-in). */
    public static final String CONFIG_URL_PROPERTY = "com.daldato.lazyswipe.configUrl";

    public ConfigPuller(Context context) {
        // Keeping the application context means a puller held by the long-lived scheduler does not
        // hold a caller's Activity.
        appContext = context.getApplicationContext();
        requester = new HttpPostClient(context);
    }

    public boolean pullConfig() {
        boolean result = false;
        DuSwipeLog.debug("DuSwipeAppsPuller", "start pull ");

        StringBuilder builder = new StringBuilder();
        builder.append(CommonParams.buildQuery(appContext));
        // The separator is added only after a non-empty prefix: "a=1" becomes "a=1&module=swipe",
        // while an empty prefix gives just "module=swipe".
        if (builder.length() != 0) {
            builder.append("&");
        }
        builder.append("module").append("=").append("swipe");

        SwipeSharedPref prefs = SwipeSharedPref.getInstance();
        long conftime = prefs.getConfTime();
        int currentVersion = DeviceUtils.getVersionCode(appContext);
        // After an app upgrade, the config time is zeroed both locally and in storage, so the
        // request reports no known config. parseConf records the current version, so the reset
        // repeats on each pull until a response carries a "conf" section.
        if (currentVersion > prefs.getLastVersion()) {
            conftime = 0;
            prefs.setConfTime(Long.valueOf(0));
        }

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pkg_utime", String.valueOf(prefs.getPkgTime())));
        params.add(new BasicNameValuePair("conf_utime", String.valueOf(conftime)));

        // The common parameters go into the URL query and the two timestamps into the JSON body,
        // both sent as strings.
        HttpResponse2 response = requester.post(System.getProperty(CONFIG_URL_PROPERTY, configUrl), params,
                builder.toString());
        // A null response means either no active network or an exception during the request, and
        // the method returns false.
        if (response != null) {
            DuSwipeLog.debug("DuSwipeAppsPuller", "request reponse code:" + response.code);
            if (200 == response.code) {
                if (!TextUtils.isEmpty(response.body)) {
                    DuSwipeLog.debug("DuSwipeAppsPuller", "request result:" + response.body);
                    // result is set before parsing, so a non-empty 200 body that is not a JSON
                    // object still returns true with nothing stored. The pkg section is parsed
                    // before conf.
                    result = true;

                    try {
                        JSONObject json = new JSONObject(response.body);
                        parsePkgData(json.optJSONObject("pkg"), prefs);
                        parseConf(json.optJSONObject("conf"), prefs);
                    } catch (JSONException e) {
                    }
                }
            } else if (304 == response.code) {
                // A 304 response keeps all stored values and still returns true.
                result = true;
            }
        }

        return result;
    }

    /**
     * Flattens the "data" object, keyed by consecutive single letters from 'a', into one string.
     * For example, {"a":["p1","p2"],"b":["p3"]} becomes "a|p1,p2:b|p3". Scanning stops at the
     * first missing letter, so keys a, b and d yield only a and b.
     */
    private void parsePkgData(JSONObject pkg, SwipeSharedPref prefs) {
        if (pkg == null)
            return;
        DuSwipeLog.debug("DuSwipeAppsPuller", "pkg:" + pkg);

        JSONObject data = pkg.optJSONObject("data");
        if (data == null)
            return;

        // The package timestamp is stored only when "data" exists, so a pkg section without data
        // does not advance it.
        prefs.setPkgTime(Long.valueOf(pkg.optLong("utime")));

        StringBuilder builder = new StringBuilder();
        char key = 'a';
        while (true) {
            String strKey = String.valueOf(key);
            // optJSONArray also returns null for a value that is not an array, which ends the scan
            // at that letter.
            JSONArray array = data.optJSONArray(strKey);
            if (array == null) {
                break;
            }

            builder.append(strKey).append("|");
            int len = array.length();
            for (int i = 0; i < len; i++) {
                builder.append(array.optString(i));
                if (i != len - 1) {
                    builder.append(",");
                }
            }
            builder.append(":");

            key++;
        }
        // This drops the trailing ':' left after the last group. If key 'a' is absent, an empty
        // string is stored and replaces any previous list.
        int length = builder.length();
        if (length > 0) {
            builder.setLength(length - 1);
        }

        prefs.setPkgList(builder.toString());
    }

    private void parseConf(JSONObject conf, SwipeSharedPref prefs) {
        if (null == conf)
            return;

        DuSwipeLog.debug("DuSwipeAppsPuller", "conf:" + conf);

        // Both the config timestamp and the current version are saved before "data" is checked. A
        // conf section without data therefore still advances the timestamp and ends the
        // post-upgrade reset.
        prefs.setConfTime(Long.valueOf(conf.optLong("utime")));
        prefs.setLastVersion(DeviceUtils.getVersionCode(appContext));

        JSONObject data = conf.optJSONObject("data");
        if (data == null) {
            DuSwipeLog.error("DuSwipeAppsPuller", "can not find data from conf");
            return;
        }

        // When the key is absent, the default true is written, so an omitted flag turns the switch
        // on rather than keeping the old value.
        prefs.setToolSearchSwitch(data.optBoolean("tool_search_show", true));

        // Each sub-section is parsed on its own, and a missing one leaves its stored values
        // unchanged.
        parseAd(data.optJSONObject("ad"), prefs);
        parseSlotCtrl(data.optJSONObject("slot_ctrl"), prefs);
        parseSlotMsg(data.optJSONObject("slot_msg"), prefs);
        parseSearch(data.optJSONObject("search"), prefs);
        parseOpCard(data.optJSONObject("op_card"), prefs);
    }

    private void parseAd(JSONObject ad, SwipeSharedPref prefs) {
        if (ad == null)
            return;

        DuSwipeLog.debug("DuSwipeAppsPuller", "SwipeAd:ad:" + ad);
        // The defaults "big" and true are written whenever these keys are absent.
        prefs.setAdCardOrder(ad.optString("ad_card_order", "big"));
        prefs.setForeAdSwitch(ad.optBoolean("fore_ad_sw", true));

    }

    private void parseSlotCtrl(JSONObject slot_ctrl, SwipeSharedPref prefs) {
        if (slot_ctrl == null)
            return;

        DuSwipeLog.debug("DuSwipeAppsPuller", "Slot Ctrl:" + slot_ctrl);

        // Missing keys fall back to 25 and 30, which pass the range check below. A pair such as
        // start 30 and end 25 fails it, and the old range is kept.
        int start = slot_ctrl.optInt("slot_ctrl_start", 25);
        int end = slot_ctrl.optInt("slot_ctrl_end", 30);

        // 值不合理时保留原有设置
        if (start <= 0 || end <= 0 || start > end) {
            DuSwipeLog.debugFormat("DuSwipeAppsPuller", "Slot Ctrl is illegal start:%s-end:%s", start, end);
        } else {
            DuSwipeLog.debugFormat("DuSwipeAppsPuller", "Slot Ctrl is start:%s-end:%s", start, end);
            prefs.setSlotCtrlStart(start);
            prefs.setSlotCtrlEnd(end);
        }

        // The switch, limit and triple values are written whether or not the range above was
        // accepted, with their defaults used when the keys are absent.
        prefs.setSlotSwitch(slot_ctrl.optBoolean("slot_switch", true));
        prefs.setSlotInvalidShowLimits(slot_ctrl.optInt("slot_show_limits", 20));
        prefs.setSlotTripleNormal(slot_ctrl.optInt("slot_triple_normal", 50));
        prefs.setSlotTriple777(slot_ctrl.optInt("slot_triple_777", 100));

        parseSlotIcons(slot_ctrl.optJSONArray("slot_icon"), prefs);
    }

    private void parseSlotMsg(JSONObject slot_msg, SwipeSharedPref prefs) {
        if (slot_msg == null)
            return;

        DuSwipeLog.debug("DuSwipeAppsPuller", "Slot Msg:" + slot_msg);

        // A missing or non-positive sid ignores the whole section.
        int sid = slot_msg.optInt("sid", 0);
        if (sid <= 0)
            return;

        // The message id advances only when saveSlotConfig reports success, so a failed save keeps
        // the previous id.
        if (prefs.saveSlotConfig(slot_msg.optJSONObject("msg"), sid)) {
            prefs.setSlotMsgId(sid);
        }
    }

    private void parseSearch(JSONObject search, SwipeSharedPref prefs) {
        if (search == null)
            return;

        DuSwipeLog.debug("DuSwipeAppsPuller", "search:" + search);
        prefs.setCSwitch(search.optBoolean("c_switch", true));
        // The ad count goes to SearchPrefs, a store separate from SwipeSharedPref, and defaults to
        // 1.
        SearchPrefs.setSearchAdNum(appContext, search.optInt("adcard_num", 1));

    }

    /**
     * Builds "url|expiryMillis" entries joined by commas, keeping only icons whose "t" date still
     * lies in the future, and prefetches each kept image. The stored string replaces the previous
     * one whenever the "slot_icon" array is present, even when every entry is dropped.
     */
    private void parseSlotIcons(JSONArray usrl, SwipeSharedPref prefs) {
        if (usrl == null)
            return;

        StringBuilder builder = new StringBuilder();
        // "t" is parsed as a calendar day, at local midnight in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        int len = usrl.length();
        for (int i = 0; i < len; i++) {
            JSONObject slot = usrl.optJSONObject(i);
            if (null == slot) {
                continue;
            }

            String url = slot.optString("url");
            String t = slot.optString("t");
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(t)) {
                continue;
            }

            // The current time is read again for each entry, so the cutoff moves slightly during a
            // long loop.
            long current = System.currentTimeMillis();
            long date = 0;
            try {
                date = dateFormat.parse(t).getTime();
            } catch (ParseException e) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.errorWithException("DuSwipeAppsPuller", "Slot Msg:" + slot.toString(), e);
                }
                // An unparseable date becomes 0, which is never later than now, so that entry is
                // dropped.
                date = 0;
            }

            if (date > current) {
                builder.append(url).append("|").append(date);
                if (i != len - 1) {
                    builder.append(",");
                }

                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("DuSwipeAppsPuller", "add url:" + url + ";dead time:" + date);
                }

                SwipeManager.getInstance().getWindowHelper().prefetchImage(url);
            }

        }

        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("DuSwipeAppsPuller", "slot icons:" + builder.toString());
        }

        prefs.setSlotIcons(builder.toString());
    }

    private void parseOpCard(JSONObject opCard, SwipeSharedPref prefs) {
        if (null == opCard)
            return;

        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("DuSwipeAppsPuller", "op_card:" + opCard);
        }

        // The switch is stored before validation, so it updates even when the rest of the card is
        // rejected.
        prefs.setOpCardSwitch(opCard.optBoolean("sw", true));

        // All three values must be valid. id and svc must be positive, and evc must not be
        // negative. An evc of 0 skips the svc <= evc ordering check. For example, svc 5 with evc 3
        // is rejected, while svc 5 with evc 0 passes.
        long id = opCard.optLong("id", 0);
        int start_vc = opCard.optInt("svc", 0);
        int end_vc = opCard.optInt("evc", 0);
        if (id <= 0 || start_vc <= 0 || end_vc < 0 || (end_vc != 0 && start_vc > end_vc)) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.warn("DuSwipeAppsPuller", "id, svc, evc is illegal, or svc geater than evc");
            }

            return;
        }

        String st = opCard.optString("st", null);
        String et = opCard.optString("et", null);
        String img_url = opCard.optString("img_url", null);
        String click_url = opCard.optString("click_url", null);

        if (TextUtils.isEmpty(st) || TextUtils.isEmpty(et) || TextUtils.isEmpty(img_url)
                || TextUtils.isEmpty(click_url)) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.warn("DuSwipeAppsPuller", "op card startTime, endTime, img_url or click_url is empty or null");
            }

            return;
        }

        // Any non-positive result from parseDateTime is treated as a bad time, and the start must
        // be strictly before the end.
        long st_time = DeviceUtils.parseDateTime(st);
        long et_time = DeviceUtils.parseDateTime(et);

        // 检查时间是否合理，开始时间必须早于结束时间
        if (st_time <= 0 || et_time <= 0 || st_time >= et_time) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.warn("DuSwipeAppsPuller",
                        "op card startTime or endTime format is error, or startTime is greater than endTime");
            }
            return;
        }

        // The card fields are written together only after every check passes, so a rejected card
        // leaves the previous card's fields intact.
        prefs.setOpCardId(id);
        prefs.setOpCardStartTime(st_time);
        prefs.setOpCardEndTime(et_time);
        prefs.setOpCardImgUrl(img_url);
        prefs.setOpCardClickUrl(click_url);
        prefs.setOpCardStartVc(start_vc);
        prefs.setOpCardEndVc(end_vc);

        SwipeManager.getInstance().getWindowHelper().prefetchImage(img_url);
    }
}
